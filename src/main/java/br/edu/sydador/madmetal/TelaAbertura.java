package br.edu.sydador.madmetal;

import br.edu.sydador.madmetal.AndGraph.AGGameManager;
import br.edu.sydador.madmetal.AndGraph.AGInputManager;
import br.edu.sydador.madmetal.AndGraph.AGScene;
import br.edu.sydador.madmetal.AndGraph.AGScreenManager;
import br.edu.sydador.madmetal.AndGraph.AGSoundManager;
import br.edu.sydador.madmetal.AndGraph.AGSprite;
import br.edu.sydador.madmetal.AndGraph.AGTimer;

/**
 * Intro: the pilot shrinks and fades for 6 s, then the car crosses the screen in 2 s, then the
 * trophy and title slide in for 2 s, and 2.5 s later the menu opens. A touch skips straight to the
 * menu.
 */
public class TelaAbertura extends AGScene {
	
	private AGSprite  vrSpritePiloto	  = null;
	private AGSprite  vrSpriteCarro 	   = null;
	private AGSprite  vrSpriteTrofeu 	  = null;
	private AGSprite  vrSpriteTituloJogo = null;
	private AGTimer   vrTempoTroca 	  = null;
	
	public TelaAbertura(AGGameManager vrManager) {
		super(vrManager);
	}

	@Override
	public void init() {
		
		this.setSceneBackgroundColor(0.7f,0.7f,0.7f);
		
		// Carrega e inicializa os sprites
		vrSpritePiloto = createSprite(R.drawable.piloto,1,1);
		vrSpritePiloto.setScreenPercent(40, 80);
		vrSpritePiloto.vrPosition.setXY(AGScreenManager.iScreenWidth/2, AGScreenManager.iScreenHeight/2);
		vrSpritePiloto.fadeOut(6000);
		
		vrSpriteCarro = createSprite(R.drawable.carro_corrida,1,1);
		vrSpriteCarro.setScreenPercent(60,30);
		vrSpriteCarro.bVisible = false;
		// Starts off the left edge: with width 1000 the car is 600 wide, centred at -500, spanning
		// -800 to -200.
		vrSpriteCarro.vrPosition.setXY(-AGScreenManager.iScreenWidth/2, AGScreenManager.iScreenHeight/2);
		
		vrSpriteTrofeu = createSprite(R.drawable.trofeu,1,1);
		vrSpriteTrofeu.setScreenPercent(50,60);
		// Centred half a sprite beyond iScreenHeight, so the trophy starts just outside that edge.
		vrSpriteTrofeu.vrPosition.setXY(AGScreenManager.iScreenWidth/2, AGScreenManager.iScreenHeight+vrSpriteTrofeu.getSpriteHeight()/2);
		
		vrSpriteTituloJogo = createSprite(R.drawable.titulo_jogo,1,1);
		vrSpriteTituloJogo.setScreenPercent(50,20);
		vrSpriteTituloJogo.bVisible = false;
		vrSpriteTituloJogo.vrPosition.setXY(AGScreenManager.iScreenWidth/2, -vrSpriteTituloJogo.getSpriteHeight());

		// Inicializa o temporizador para troca de cenas
		vrTempoTroca = new AGTimer(2500);
		
		AGSoundManager.vrMusic.loadMusic("musica2.ogg",true);
		AGSoundManager.vrMusic.setVolume(0.6f,0.6f);
		AGSoundManager.vrMusic.play();
		
	}

	@Override
	public void loop() {
       if (AGInputManager.vrTouchEvents.screenClicked()) {
    	   // Vai para o Menu
    	   vrGameManager.setCurrentScene(2);
       }
       else
       {
    	   // Scale drops 0.001 per loop call, so the shrink follows the frame rate, not the 6 s
    	   // fade.
    	   if (!vrSpritePiloto.fadeEnded()){
    		   // Diminui a escala do sprite até ele sumir
    		   vrSpritePiloto.vrScale.setXY(vrSpritePiloto.vrScale.getX()-0.001f, vrSpritePiloto.vrScale.getY()-0.001f);
    	   }
    	   else {
    		   // Inicia as animações de carro, título e troféu
    		   if (!vrSpriteCarro.bVisible){
    			   // bVisible doubles as a started flag so moveTo runs once; the target is half a
    			   // sprite past the right edge.
    			   vrSpriteCarro.bVisible = true;
    			   vrSpriteCarro.moveTo(2000, AGScreenManager.iScreenWidth + vrSpriteCarro.getSpriteWidth()/2, vrSpriteCarro.vrPosition.fY);
    		   }
    		   else {
    			   if (vrSpriteCarro.moveEnded() && !vrSpriteTituloJogo.bVisible) {
    				   // Inicializa a animação do troféu e do título
    				   vrSpriteTrofeu.moveTo(2000, vrSpriteTrofeu.vrPosition.getX(), AGScreenManager.iScreenHeight/3);
    				   vrSpriteTituloJogo.moveTo(2000, vrSpriteTrofeu.vrPosition.getX(), AGScreenManager.iScreenHeight - vrSpriteTituloJogo.getSpriteHeight() );
    				   vrSpriteTituloJogo.bVisible = true;
    			   }
    		   }   
               // Faz a espera de 2,5s após as animações, para troca para a cena de menu
    		   if (vrSpriteTituloJogo.bVisible) 
    			   if (vrSpriteTrofeu.moveEnded())
    			   {
    				   // O temporizador será atualizado somente quando o troféu parar de se mover
    				   vrTempoTroca.update();
    				   if (vrTempoTroca.isTimeEnded()){ 	
    			          vrGameManager.setCurrentScene(2);
    				   }
    			   }
    	   }    
       }
	}

	@Override
	public void stop() {
	}

	@Override
	public void restart() {
       // Faz nada, não tem nada que recarregar...
	}

}
