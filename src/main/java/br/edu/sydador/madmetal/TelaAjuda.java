/*
 * Help screen scene: init fills the screen with a background sprite and slides three help sprites
 * in from beyond the screen's bounds, at different speeds. Each loop only watches input and
 * switches to scene 2 on a back press or a screen touch.
 */
package br.edu.sydador.madmetal;

import br.edu.sydador.madmetal.AndGraph.AGGameManager;
import br.edu.sydador.madmetal.AndGraph.AGInputManager;
import br.edu.sydador.madmetal.AndGraph.AGScene;
import br.edu.sydador.madmetal.AndGraph.AGScreenManager;
import br.edu.sydador.madmetal.AndGraph.AGSprite;

public class TelaAjuda extends AGScene {
	private   AGSprite vrSpriteFundo   = null;
	private   AGSprite vrSpriteAjuda1  = null;
	private   AGSprite vrSpriteAjuda2  = null;
	private   AGSprite vrSpriteAjuda3  = null;
	
	public TelaAjuda(AGGameManager vrManager) {
		super(vrManager);
	}

	@Override
	public void init() {
		
		this.setSceneBackgroundColor(1.0f,1.0f,1.0f);

		// Carrega e inicializa os sprites
		vrSpriteFundo = createSprite(R.drawable.fundo_sobre,1,1);
		vrSpriteFundo.setScreenPercent(100, 100);
		vrSpriteFundo.vrPosition.setXY(AGScreenManager.iScreenWidth/2, AGScreenManager.iScreenHeight/2);
		
		vrSpriteAjuda1 = createSprite(R.drawable.ajuda0,1,1);
		vrSpriteAjuda1.setScreenPercent(30, 40);
		// Starts two screen heights plus half its own height along Y, well outside the visible
		// range, so it only appears once the moveTo below brings it in.
		vrSpriteAjuda1.vrPosition.setXY(AGScreenManager.iScreenWidth/2, AGScreenManager.iScreenHeight*2+vrSpriteAjuda1.getSpriteHeight()/2);

		vrSpriteAjuda2 = createSprite(R.drawable.ajuda1,1,1);
		vrSpriteAjuda2.setScreenPercent(30, 40);
		// X is minus twice the first help sprite's width, off the left edge. Y equals the moveTo
		// target's Y, so this sprite slides horizontally only.
		vrSpriteAjuda2.vrPosition.setXY(-vrSpriteAjuda1.getSpriteWidth()*2, vrSpriteAjuda2.getSpriteHeight()/2+vrSpriteAjuda2.getSpriteHeight()/6);

		vrSpriteAjuda3 = createSprite(R.drawable.ajuda2,1,1);
		vrSpriteAjuda3.setScreenPercent(30, 40);
		vrSpriteAjuda3.vrPosition.setXY(AGScreenManager.iScreenWidth+vrSpriteAjuda1.getSpriteWidth()*2, vrSpriteAjuda3.getSpriteHeight()/2+vrSpriteAjuda3.getSpriteHeight()/6);
		
		// Linhas que iniciam o movimento dos sprites que contém o texto
		vrSpriteAjuda1.moveTo(2000, AGScreenManager.iScreenWidth/2, AGScreenManager.iScreenHeight-vrSpriteAjuda1.getSpriteHeight()/2-vrSpriteAjuda1.getSpriteHeight()/6);
		// The two side sprites end at one quarter and three quarters of the screen width,
		// mirroring each other around the centre.
		vrSpriteAjuda2.moveTo(1000, AGScreenManager.iScreenWidth/4, vrSpriteAjuda2.getSpriteHeight()/2+vrSpriteAjuda2.getSpriteHeight()/6);
		vrSpriteAjuda3.moveTo(1500, AGScreenManager.iScreenWidth-AGScreenManager.iScreenWidth/4, vrSpriteAjuda3.getSpriteHeight()/2+vrSpriteAjuda3.getSpriteHeight()/6);
	}

	@Override
	public void loop() {
	  // Input is not gated on the moves finishing, so a tap during the slide-in already leaves the
	  // scene.
	  if (AGInputManager.vrTouchEvents.backButtonClicked() || 
		  AGInputManager.vrTouchEvents.screenClicked() ){
		    // Volta para o Menu
			vrGameManager.setCurrentScene(2);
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
