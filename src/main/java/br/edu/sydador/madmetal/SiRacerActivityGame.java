package br.edu.sydador.madmetal;

import android.app.Activity;
import android.os.Bundle;

import br.edu.sydador.madmetal.AndGraph.AGGameManager;
import br.edu.sydador.madmetal.AndGraph.AGInputManager;
import br.edu.sydador.madmetal.AndGraph.AGSoundManager;

/**
 * Hosts the game manager and its scenes; lifecycle events are forwarded to the manager and the
 * shared music player.
 */
public class SiRacerActivityGame extends Activity {
	
	private AGGameManager vrGerenteJogo 			= null;
	private TelaLogos	  vrTelaLogos 				= null;
	private TelaAbertura  vrTelaAbertura 			= null;
	private TelaMenu      vrTelaMenu 				= null;
	private TelaGame      vrTelaGame 				= null;
	private TelaSobre     vrTelaSobre 				= null;
	private TelaAjuda     vrTelaAjuda 				= null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Inicializa o Gerente de Jogo 
		vrGerenteJogo = new AGGameManager(this,true);
		
		// Cria instâncias das cenas/telas do jogo
		vrTelaLogos    = new TelaLogos(vrGerenteJogo);
		vrTelaAbertura = new TelaAbertura(vrGerenteJogo);
		vrTelaMenu     = new TelaMenu(vrGerenteJogo);
		vrTelaGame     = new TelaGame(vrGerenteJogo);
		vrTelaSobre    = new TelaSobre(vrGerenteJogo);
		vrTelaAjuda    = new TelaAjuda(vrGerenteJogo);

		// As cenas são inseridas no gerente de jogo na ordem de criação/apresentação
		vrGerenteJogo.addScene(vrTelaLogos);    //   0
		vrGerenteJogo.addScene(vrTelaAbertura); //   1
		// Scene indices follow addScene order. The menu must stay at index 2, since the intro and
		// help scenes switch to it with setCurrentScene(2).
		vrGerenteJogo.addScene(vrTelaMenu);     //   2
		vrGerenteJogo.addScene(vrTelaGame);     //   3
		vrGerenteJogo.addScene(vrTelaSobre);	//   4
		vrGerenteJogo.addScene(vrTelaAjuda);	//   5
		
	}
	
	// Pausa a música e chama a rotina de sobreposição do evento onPause
	@Override
	public void onPause(){
		super.onPause();
		AGSoundManager.vrMusic.pause();
		vrGerenteJogo.onPause();
	}
	
	// Captura o evento do botão Voltar
	@Override
	public void onBackPressed(){
		// Does not call super, so the activity is not finished here; scenes read this flag and
		// decide themselves what Back does.
		AGInputManager.vrTouchEvents.bBackButtonClicked = true;
	}

	// Chama a rotina de sobreposição do evento onResume, e reinicia a música
	@Override
	public void onResume(){
		super.onResume();
		vrGerenteJogo.onResume();
		AGSoundManager.vrMusic.play();
	}
	
	// Libera da memória todos os recursos alocados
	@Override
	public void onDestroy(){
		super.onDestroy();
		vrGerenteJogo.release();
		vrGerenteJogo = null;
		System.gc();
	}

}
