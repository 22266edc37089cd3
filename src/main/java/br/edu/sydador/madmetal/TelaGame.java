/*
 * Runs one round of a top-down driving game as an AndGraph scene. Each frame, loop() scrolls two
 * road tiles, reads the touch pedals and the accelerometer, switches the twin machine guns on and
 * off on a timer, and moves bullets, explosions and enemy cars. It then refreshes the speed and
 * score digits and checks bullet hits and the player's collision. The speed in fAceleracao drives
 * the scrolling, the car movement and the steering, and bGameOver freezes the pedals, the guns and
 * the score. Bullets and explosions are pooled sprites reused through their bRecycled flag. The
 * constructor leaves everything null, so init must run before loop or render.
 */
package br.edu.sydador.madmetal;

import br.edu.sydador.madmetal.AndGraph.AGGameManager;
import br.edu.sydador.madmetal.AndGraph.AGInputManager;
import br.edu.sydador.madmetal.AndGraph.AGScene;
import br.edu.sydador.madmetal.AndGraph.AGScreenManager;
import br.edu.sydador.madmetal.AndGraph.AGSoundManager;
import br.edu.sydador.madmetal.AndGraph.AGSprite;
import br.edu.sydador.madmetal.AndGraph.AGTimer;

import java.util.ArrayList;
import java.util.Random;

public class TelaGame extends AGScene
{
	/**
	 * Caps fAceleracao in trataPedais and scales both the speed readout and the steering step: at
	 * 50 the readout shows (50*250)/50 = 250 and steering moves (50*15)/50 = 15 pixels per frame.
	 */
	private final int ACCEL_MAX = 50;
	/**
	 * Each frame a car's Y rises by this step and falls by fAceleracao, so at speed 10 cars hold
	 * still on screen and above 10 they drop toward the player near the bottom.
	 */
	private final int ACCEL_MAX_CARROS = 10;
	/**
	 * One enemy car sprite is built per entry, so this array's length sets how many cars are on
	 * the road.
	 */
	private final int[] REF_VEICULOS = 
	{
		R.drawable.carro0,
		R.drawable.carro1,
		R.drawable.carro2,
		R.drawable.carro3,
		R.drawable.carro4,
		R.drawable.carro5
	};
	
	/**
	 * Pools that only grow: a sprite with bRecycled set is free for criaTiro or criaExplosao to
	 * reuse.
	 */
	private ArrayList<AGSprite> vetBalas;
	private ArrayList<AGSprite> vetExplosoes;
	
	private AGSprite[] vrPista;
	private AGSprite[] vrMetralhadora;
	private AGSprite[] vrCarros;
	private AGSprite[] vrPlacar;
	private AGSprite[] vrVelocidade;
	
	private AGSprite vrPlayer;
	private AGSprite vrBarraSuperior;
	private AGSprite vrLogoSistemas;
	private AGSprite vrAcelerador;
	private AGSprite vrFreio;
	private AGSprite vrGameOver;
	
	/**
	 * Player speed in pixels per frame, from 0 up to ACCEL_MAX, and it can pass ACCEL_MAX by one
	 * 0.2 step.
	 */
	private float fAceleracao;
	private boolean bArma;
	
	private AGTimer vrTempoArma;
	private AGTimer vrTempoTiro;
	private AGTimer vrTempoGameOver;
	
	private Random vrSorteio;
	
	private int velocidade;
	/**
	 * Score shown on screen, while pontosGanhos holds points still to be added at 4 per frame so
	 * the digits count up gradually.
	 */
	private long pontuacao;
	private int  pontosGanhos;
	
	private boolean bGameOver;
	
	private int codSomTiro;
	private int codSomExplosao;
	
	/**
	 * Only zeroes the state, and every sprite, timer and sound is created later in init.
	 */
	public TelaGame(AGGameManager vrManager) 
	{
		super(vrManager);
		
		vetBalas = null;
		vetExplosoes = null;
		
		vrPista = null;
		vrMetralhadora = null;
		vrCarros = null;
		vrPlacar = null;
		vrVelocidade = null;
		
		vrPlayer = null;
		vrAcelerador = null;
		vrFreio = null;
		vrBarraSuperior = null;
		vrGameOver = null;
		vrLogoSistemas = null;
		
		fAceleracao = 0.0f;
		bArma = false;
		
		vrTempoArma = null;
		vrTempoTiro = null;
		vrTempoGameOver = null;
		
		vrSorteio= null;
		velocidade = 0;
		pontuacao = 0;
		pontosGanhos = 0;
		
		bGameOver = false;
		
		codSomTiro = 0;
		codSomExplosao = 0;
	}
	
	@Override
	public void init() 
	{
		setSceneBackgroundColor(0.0f, 0.0f, 0.0f);
		
		vetBalas = new ArrayList<AGSprite>();
		vetExplosoes = new ArrayList<AGSprite>();
		
		vrPista = new AGSprite[2];
		vrMetralhadora = new AGSprite[2];
		vrPlacar = new AGSprite[6];
		vrVelocidade = new AGSprite[3];
		vrCarros = new AGSprite[REF_VEICULOS.length];
		
		vrSorteio = new Random();
		
		vrTempoArma = new AGTimer(10000);
		vrTempoTiro = new AGTimer(1500);
		vrTempoGameOver = new AGTimer(4000);

		// Two full-screen road tiles stacked vertically; animation 1 is the normal road frame and
		// animation 0 is shown while the guns are active, and direction -1 makes them scroll down.
		vrPista[0] = createSprite(R.drawable.pista, 2, 1);
		vrPista[0].setScreenPercent(100, 100);
		vrPista[0].vrPosition.setXY(AGScreenManager.iScreenWidth/2, AGScreenManager.iScreenHeight/2);
		vrPista[0].addAnimation(1, true, 0);
		vrPista[0].addAnimation(1, true, 1);
		vrPista[0].setCurrentAnimation(1);
		vrPista[0].vrDirection.fY = -1;
		
		vrPista[1] = createSprite(R.drawable.pista, 2, 1);
		vrPista[1].setScreenPercent(100, 100);
		// The second tile sits exactly one tile height above the first, so the two cover the
		// screen without a gap.
		vrPista[1].vrPosition.setXY(AGScreenManager.iScreenWidth/2, vrPista[0].vrPosition.fY + vrPista[1].getSpriteHeight());
		vrPista[1].addAnimation(1, true, 0);
		vrPista[1].addAnimation(1, true, 1);
		vrPista[1].setCurrentAnimation(1);
		vrPista[1].vrDirection.fY = -1;
		
		vrAcelerador = createSprite(R.drawable.acelerador, 1, 1);
		vrAcelerador.setScreenPercent(18, 10);
		// The pedals are faint images in the bottom corners, but trataPedais only checks which
		// half of the screen is touched, not these sprites.
		vrAcelerador.vrPosition.setXY(AGScreenManager.iScreenWidth-vrAcelerador.getSpriteWidth(), vrAcelerador.getSpriteHeight()/2.0f);
		vrAcelerador.fAlpha = 0.2f;
		
		vrFreio = createSprite(R.drawable.freio, 1, 1);
		vrFreio.setScreenPercent(18, 7);
		vrFreio.vrPosition.setXY(vrFreio.getSpriteWidth(), vrAcelerador.getSpriteHeight()/2.0f);
		vrFreio.fAlpha = 0.2f;
		
		vrMetralhadora[0] = createSprite(R.drawable.metralhadora, 1, 1);
		vrMetralhadora[0].setScreenPercent(3, 5);
		vrMetralhadora[0].bVisible = false;
		
		vrMetralhadora[1] = createSprite(R.drawable.metralhadora, 1, 1);
		vrMetralhadora[1].setScreenPercent(3, 5);
		vrMetralhadora[1].bVisible = false;
		
		vrPlayer = createSprite(R.drawable.player, 1, 1);
		// Sprites with auto-render off are drawn explicitly in render() after super.render(),
		// which puts them over the cars, road and explosions.
		vrPlayer.bAutoRender = false;
		vrPlayer.setScreenPercent(15, 22);
		vrPlayer.vrPosition.setXY(AGScreenManager.iScreenWidth/2, vrPlayer.getSpriteHeight()/2.0f + 10);
		
		vrBarraSuperior = createSprite(R.drawable.barra_superior, 1, 1);
		vrBarraSuperior.bAutoRender = false;
		vrBarraSuperior.setScreenPercent(100, 10);
		vrBarraSuperior.vrPosition.setXY(AGScreenManager.iScreenWidth/2, 
									     AGScreenManager.iScreenHeight - vrBarraSuperior.getSpriteHeight()/2.0f);
		
		vrLogoSistemas = createSprite(R.drawable.logo_sistemas, 1, 1);
		vrLogoSistemas.setScreenPercent(5, 6);
		vrLogoSistemas.vrPosition.setXY(AGScreenManager.iScreenWidth/2, vrBarraSuperior.vrPosition.fY);
		vrLogoSistemas.bAutoRender = false;
		
		createSprite(R.drawable.bala, 1, 1).bVisible = false;
		createSprite(R.drawable.explosao, 4, 4).bVisible = false;
		
		// Six score digits run left to right from the left edge, each half a digit width after the
		// previous one; animation j shows font frame j, so setCurrentAnimation(d) displays digit
		// d.
		for (int iIndex=0; iIndex<vrPlacar.length; iIndex++)
		{
			vrPlacar[iIndex] = createSprite(R.drawable.fonte, 4, 4);
			vrPlacar[iIndex].setScreenPercent(10, 8);
			vrPlacar[iIndex].bAutoRender = false;
			for (int jIndex=0; jIndex<10; jIndex++)
				vrPlacar[iIndex].addAnimation(1, true, jIndex);
			
			if (iIndex == 0)
				vrPlacar[iIndex].vrPosition.setXY(vrPlacar[0].getSpriteWidth()/2.0f, vrBarraSuperior.vrPosition.fY);
			else
				vrPlacar[iIndex].vrPosition.setXY(vrPlacar[iIndex-1].vrPosition.fX + vrPlacar[iIndex].getSpriteWidth()/2.0f, vrBarraSuperior.vrPosition.fY);
		}
		
		for (int iIndex=0; iIndex<vrVelocidade.length; iIndex++)
		{
			vrVelocidade[iIndex] = createSprite(R.drawable.fonte, 4, 4);
			vrVelocidade[iIndex].setScreenPercent(10, 8);
			vrVelocidade[iIndex].bAutoRender = false;
			for (int jIndex=0; jIndex<10; jIndex++)
				vrVelocidade[iIndex].addAnimation(1, true, jIndex);

			// Three speed digits start 1.5 digit widths from the right edge, spaced like the score
			// using the score digits' width, which matches because both use the same size.
			if (iIndex == 0)
				vrVelocidade[iIndex].vrPosition.setXY(AGScreenManager.iScreenWidth - 3.0f * (vrPlacar[0].getSpriteWidth()/2.0f), vrBarraSuperior.vrPosition.fY);
			else
				vrVelocidade[iIndex].vrPosition.setXY(vrVelocidade[iIndex-1].vrPosition.fX + vrPlacar[iIndex].getSpriteWidth()/2.0f, vrBarraSuperior.vrPosition.fY);
		}
		
		for (int iIndex=0; iIndex<REF_VEICULOS.length; iIndex++)
		{
			vrCarros[iIndex] = createSprite(REF_VEICULOS[iIndex], 1, 1);
			vrCarros[iIndex].setScreenPercent(15, 22);
			vrCarros[iIndex].vrDirection.fY = 1;
			
			// The first car starts 2 to 4 car heights above the top edge, and each later car
			// starts (2..4)*2, so 4, 6 or 8 heights above the previous one, in a random lane.
			if (iIndex == 0)
			{
				vrCarros[iIndex].vrPosition.setXY(calculaPosicaoX(vrSorteio.nextInt(3)),
						AGScreenManager.iScreenHeight + (vrSorteio.nextInt(3) + 2) * vrCarros[iIndex].getSpriteHeight());
			}
			else
			{
				vrCarros[iIndex].vrPosition.setXY(calculaPosicaoX(vrSorteio.nextInt(3)),
						   vrCarros[iIndex-1].vrPosition.fY + (vrSorteio.nextInt(3) + 2) * vrCarros[iIndex].getSpriteHeight() * 2.0f);
			}
		}
		
		vrGameOver = createSprite(R.drawable.game_over, 1, 1);
		vrGameOver.setScreenPercent(80, 20);
		vrGameOver.vrPosition.setXY(AGScreenManager.iScreenWidth/2, AGScreenManager.iScreenHeight/2);
		vrGameOver.bAutoRender = true;
		vrGameOver.bVisible = false;
		
		fAceleracao = 0.0f;
		bArma = false;
		velocidade = 0;
		pontuacao = 0;
		pontosGanhos = 0;
		bGameOver = false;
		
		codSomTiro = AGSoundManager.vrSoundEffects.loadSoundEffect("tiro.mp3");
		codSomExplosao = AGSoundManager.vrSoundEffects.loadSoundEffect("explosao.mp3");
	}

	@Override
	public void restart() 
	{
	}
	
	@Override
	public void loop() 
	{
		// The road scrolls with last frame's speed because the pedals are read afterwards, and
		// bullet hits run before testaGameOver so a car destroyed this frame is already hidden and
		// cannot end the game.
		atualizaPistas();
		
		trataPedais(); 
		
		trataAcelerometro();
		
		gerenciaAparecimentoArmas();
		atualizaArmas();
		
		atualizaBalas();

		atualizaExplosoes();

		atualizaFonteVelocidade();
		atualizaFontePlacar();

		atualizaCarros();
				
		testaColisaoBalasCarros();
		testaGameOver();
		
		trataBotaoVoltar();
	}

	@Override
	public void render() 
	{
		super.render();

		vrBarraSuperior.render();
		vrLogoSistemas.render();

		renderFontes();
		
		vrPlayer.render();
		
		vrGameOver.render();
	}

	@Override
	public void stop()
	{
	}

	/**
	 * The first visible car that touches the player ends the game: both blow up, the guns hide,
	 * and vrTempoGameOver, which is only updated from then on, switches to scene 2 after 4000 ms,
	 * or earlier on a tap once 2000 ms have passed.
	 */
	private void testaGameOver()
	{
		if (!bGameOver)
		{
			for (AGSprite vrCarro : vrCarros)
			{
				if (vrCarro.bVisible && vrCarro.collide(vrPlayer))
				{
					bGameOver = true;
					vrGameOver.bVisible = true;
					criaExplosao(vrCarro.vrPosition.fX, vrCarro.vrPosition.fY);
					criaExplosao(vrPlayer.vrPosition.fX, vrPlayer.vrPosition.fY);
					vrCarro.bVisible = false;
					vrPlayer.bVisible = false;
					vrMetralhadora[0].bVisible = false;
					vrMetralhadora[1].bVisible = false;
					AGSoundManager.vrSoundEffects.play(codSomExplosao);
					break;
				}
			}
		}
		else
		{
			vrTempoGameOver.update();
			if (vrTempoGameOver.isTimeEnded())
				vrGameManager.setCurrentScene(2);
			else
				if (vrTempoGameOver.getCurrentTime() > 2000)
					if (AGInputManager.vrTouchEvents.screenClicked())
						vrGameManager.setCurrentScene(2);
		}
	}
	
	/**
	 * The bRecycled test skips free bullets, and the break lets one bullet destroy at most one
	 * car; the hit car respawns above the highest car and 1000 points are added at once rather
	 * than through pontosGanhos.
	 */
	private void testaColisaoBalasCarros()
	{
		for (AGSprite vrBala : vetBalas)
		{
			for (int iIndex = 0; iIndex < vrCarros.length; iIndex++)
			{
				if (vrCarros[iIndex].bVisible && !vrBala.bRecycled && vrCarros[iIndex].collide(vrBala))
				{
					vrBala.bRecycled = true;
					vrBala.bVisible = false;
					vrCarros[iIndex].bVisible = false;
					criaExplosao(vrCarros[iIndex].vrPosition.fX, vrCarros[iIndex].vrPosition.fY);
					vrCarros[iIndex].vrPosition.setXY(calculaPosicaoX(vrSorteio.nextInt(3)),
							   buscaCarroMaiorY() + (vrSorteio.nextInt(3) + 2) * vrCarros[iIndex].getSpriteHeight());
					pontuacao += 1000;
					AGSoundManager.vrSoundEffects.play(codSomExplosao);
					break;
				}
			}
		}
	}
	
	/**
	 * Running explosions scroll down with the road, and finished ones are hidden and returned to
	 * the pool.
	 */
	private void atualizaExplosoes()
	{
		for (AGSprite vrExplosao : vetExplosoes)
		{
			if (vrExplosao.getCurrentAnimation().isAnimationEnded())
			{
				vrExplosao.bRecycled = true;
				vrExplosao.bVisible = false;
			}
			else
				vrExplosao.vrPosition.fY -= fAceleracao;
		}
	}
	
	/**
	 * Reuses the first free explosion and restarts its animation; otherwise adds a sprite playing
	 * frames 0 to 13 once. Its width percent is scaled by height/width to look square, so on
	 * 1080x1920 it becomes (int)(20*1.777) = 35% by 20%, about 378x384 px.
	 */
	private void criaExplosao(float posX, float posY)
	{
		for (AGSprite vrExplosao : vetExplosoes)
		{
			if (vrExplosao.bRecycled)
			{
				vrExplosao.bVisible = true;
				vrExplosao.bRecycled = false;
				vrExplosao.vrPosition.setXY(posX, posY);
				vrExplosao.getCurrentAnimation().restart();
				return;
			}
		}
		
		vetExplosoes.add(createSprite(R.drawable.explosao, 4, 4));
		vetExplosoes.get(vetExplosoes.size() - 1).addAnimation(8, false, 0, 13);
		vetExplosoes.get(vetExplosoes.size() - 1).setScreenPercent((int)(20 * ((float)AGScreenManager.iScreenHeight / AGScreenManager.iScreenWidth)), 20);
		vetExplosoes.get(vetExplosoes.size() - 1).vrPosition.setXY(posX, posY);
	}
	
	/**
	 * A car above the top edge is hidden, and a car on screen is shown again unless the game is
	 * over. Once a car falls below the bottom edge it earns 80 pending points and respawns 2 to 4
	 * heights above the highest car.
	 */
	private void atualizaCarros()
	{
		for (int iIndex = 0; iIndex < vrCarros.length; iIndex++)
		{
			vrCarros[iIndex].vrPosition.fY += vrCarros[iIndex].vrDirection.fY * ACCEL_MAX_CARROS - fAceleracao;
			if (vrCarros[iIndex].vrPosition.fY > AGScreenManager.iScreenHeight + vrCarros[iIndex].getSpriteHeight() / 2.0f)
				vrCarros[iIndex].bVisible = false;
			else
			{
				if (!bGameOver)
					vrCarros[iIndex].bVisible = true;
				if (vrCarros[iIndex].vrPosition.fY < -(vrCarros[iIndex].getSpriteHeight() / 2.0f))
				{
					pontosGanhos += 80;
					vrCarros[iIndex].vrPosition.setXY(calculaPosicaoX(vrSorteio.nextInt(3)),
							   						  buscaCarroMaiorY() + (vrSorteio.nextInt(3) + 2) * vrCarros[iIndex].getSpriteHeight());
				}
			}
		}
	}
	
	/**
	 * Maps a draw of 0 to the left quarter, 1 to the right quarter and any other value to the
	 * centre; at width 1080 that is 270, 810 or 540.
	 */
	public int calculaPosicaoX(int sorteado)
	{
		return ((sorteado == 0) ? AGScreenManager.iScreenWidth/4 : ((sorteado == 1) ? AGScreenManager.iScreenWidth-(AGScreenManager.iScreenWidth/4) : AGScreenManager.iScreenWidth/2));
	}
	
	/**
	 * Because it starts at 0, if every car is below Y 0 the respawn is measured from 0 instead of
	 * from a car.
	 */
	private float buscaCarroMaiorY()
	{
		float maior=0;
		for (AGSprite vrCarro : vrCarros)
			if (vrCarro.vrPosition.fY > maior)
				maior = vrCarro.vrPosition.fY; 
		return (maior);
	}
	
	private void renderFontes()
	{
        for (AGSprite vrDigito : vrPlacar)
            vrDigito.render();

        for (AGSprite vrDigito : vrVelocidade)
            vrDigito.render();
	}
	
	private void atualizaFonteVelocidade()
	{
		// Negative speed reads as 0; for example, speed 20 gives 20*250/50 = 100, shown as the
		// digits 1, 0, 0.
		this.velocidade = (int)(((fAceleracao > 0) ? fAceleracao : 0)*250)/ACCEL_MAX;
		
		vrVelocidade[2].setCurrentAnimation(this.velocidade % 10);
		vrVelocidade[1].setCurrentAnimation((this.velocidade % 100) / 10);
		vrVelocidade[0].setCurrentAnimation(this.velocidade / 100);
	}
	
	/**
	 * Moves pending points in steps of 4, which divides the 80 per passed car exactly, and freezes
	 * the digits once the game is over; 12345 shows as 0,1,2,3,4,5.
	 */
	private void atualizaFontePlacar()
	{
		if (!bGameOver)
		{
			if (pontosGanhos > 0)
			{
				pontosGanhos -= 4;
				pontuacao += 4;
			}
			
			vrPlacar[5].setCurrentAnimation((int)pontuacao % 10);
			vrPlacar[4].setCurrentAnimation(((int)pontuacao % 100) / 10);
			vrPlacar[3].setCurrentAnimation(((int)pontuacao % 1000) / 100);
			vrPlacar[2].setCurrentAnimation(((int)pontuacao % 10000) / 1000);
			vrPlacar[1].setCurrentAnimation(((int)pontuacao % 100000) / 10000);
			vrPlacar[0].setCurrentAnimation((int)pontuacao / 100000);
		}
	}

	/**
	 * Live bullets rise 10 px per frame and go back to the pool once fully past the top edge.
	 */
	private void atualizaBalas()
	{
		for (AGSprite vrBala : vetBalas)
		{
			if (!vrBala.bRecycled)
			{
				vrBala.vrPosition.fY += 10.0f;
				if (vrBala.vrPosition.fY > AGScreenManager.iScreenHeight + vrBala.getSpriteHeight() / 2.0f)
				{
					vrBala.bRecycled = true;
					vrBala.bVisible = false;
				}
			}
		}
	}
	
	/**
	 * While the guns are shown they are pinned to the player's left and right edges with their
	 * tops level with the player's top, and every 1500 ms they fire a pair of bullets from their
	 * top ends.
	 */
	private void atualizaArmas()
	{
		if (vrMetralhadora[0].bVisible)
		{
			vrMetralhadora[0].vrPosition.fX = vrPlayer.vrPosition.fX - vrPlayer.getSpriteWidth() / 2.0f;
			vrMetralhadora[1].vrPosition.fX = vrPlayer.vrPosition.fX + vrPlayer.getSpriteWidth() / 2.0f;		
			
			vrMetralhadora[0].vrPosition.fY = vrPlayer.vrPosition.fY + vrPlayer.getSpriteHeight() / 2.0f - vrMetralhadora[0].getSpriteHeight()/2.0f;
			vrMetralhadora[1].vrPosition.fY = vrPlayer.vrPosition.fY + vrPlayer.getSpriteHeight() / 2.0f - vrMetralhadora[1].getSpriteHeight()/2.0f;
			
			vrTempoTiro.update();
			if (vrTempoTiro.isTimeEnded())
			{
				criaTiro(vrMetralhadora[0].vrPosition.fX, vrMetralhadora[0].vrPosition.fY + vrMetralhadora[0].getSpriteHeight() / 2.0f);
				criaTiro(vrMetralhadora[1].vrPosition.fX, vrMetralhadora[1].vrPosition.fY + vrMetralhadora[1].getSpriteHeight() / 2.0f);
				AGSoundManager.vrSoundEffects.play(codSomTiro);
				vrTempoTiro.restart();
			}
		}
	}
	
	/**
	 * Reuses the first free bullet; otherwise it adds a new bullet sprite at 1% by 3% of the
	 * screen.
	 */
	private void criaTiro(float posX, float posY)
	{
		for (AGSprite vrBala : vetBalas)
		{
			if (vrBala.bRecycled)
			{
				vrBala.bRecycled = false;
				vrBala.vrPosition.setXY(posX, posY);
				vrBala.bVisible = true;
				return;
			}
		}
		
		vetBalas.add(createSprite(R.drawable.bala, 1, 1));
		vetBalas.get(vetBalas.size() - 1).setScreenPercent(1, 3);
		vetBalas.get(vetBalas.size() - 1).vrPosition.setXY(posX, posY);
	}
	
	/**
	 * The guns toggle after 10, 15 or 20 seconds (10000 + 0..2 * 5000 ms), the road switches frame
	 * with them, and the toggling stops after a crash.
	 */
	private void gerenciaAparecimentoArmas()
	{
		if (!bGameOver)
		{
			vrTempoArma.update();
	
			if (vrTempoArma.isTimeEnded())
			{
				bArma = !bArma;
	
				if (bArma)
				{
					vrPista[0].setCurrentAnimation(0);
					vrPista[1].setCurrentAnimation(0);
					vrMetralhadora[0].bVisible = true;
					vrMetralhadora[1].bVisible = true;
				} else
				{
					vrPista[0].setCurrentAnimation(1);
					vrPista[1].setCurrentAnimation(1);
					vrMetralhadora[0].bVisible = false;
					vrMetralhadora[1].bVisible = false;
				}
				vrTempoArma.restart(10000 + vrSorteio.nextInt(3) * 5000);
			}
		}
	}
	
	/**
	 * Tilting past ±1 steers by a step proportional to speed, so a stopped car cannot steer. The
	 * centre is kept one sprite width from either edge, and a step that overshoots is snapped back
	 * on the next frame.
	 */
	private void trataAcelerometro()
	{
		if (AGInputManager.vrAccelerometer.fAccelX >= 1)
		{
			if (vrPlayer.vrPosition.fX < AGScreenManager.iScreenWidth - vrPlayer.getSpriteWidth())
				vrPlayer.vrPosition.fX += (fAceleracao * 15.0f) / ACCEL_MAX;
			else
				vrPlayer.vrPosition.fX = AGScreenManager.iScreenWidth - vrPlayer.getSpriteWidth();
		} else 
		{
			if (AGInputManager.vrAccelerometer.fAccelX <= -1)
			{
				if (vrPlayer.vrPosition.fX > vrPlayer.getSpriteWidth())
					vrPlayer.vrPosition.fX -= (fAceleracao * 15.0f) / ACCEL_MAX;
				else
					vrPlayer.vrPosition.fX = vrPlayer.getSpriteWidth();
			}
		}
	}
	
	/**
	 * A tile whose top edge has dropped to 0 or below is fully off the bottom, so it is moved one
	 * tile height above the other before both scroll.
	 */
	private void atualizaPistas()
	{
		if (vrPista[0].vrPosition.fY + vrPista[0].getSpriteHeight() / 2.0f <= 0)
			vrPista[0].vrPosition.fY = vrPista[1].vrPosition.getY() + vrPista[0].getSpriteHeight();

		if (vrPista[1].vrPosition.fY + vrPista[1].getSpriteHeight() / 2.0f <= 0)
			vrPista[1].vrPosition.fY = vrPista[0].vrPosition.getY() + vrPista[1].getSpriteHeight();

		vrPista[0].vrPosition.fY += vrPista[0].vrDirection.fY * fAceleracao;
		vrPista[1].vrPosition.fY += vrPista[1].vrDirection.fY * fAceleracao;
	}
	
	/**
	 * Touching the right half adds 0.2 per frame, so 0 to 50 takes 250 frames; touching the left
	 * half brakes 1 per frame, stopping at 0.
	 */
	private void trataPedais() 
	{
		if (!bGameOver)
		{
			if (AGInputManager.vrTouchEvents.screenDown() || AGInputManager.vrTouchEvents.screenDragged())
			{
				if (AGInputManager.vrTouchEvents.getLastPosition().fX > AGScreenManager.iScreenWidth / 2)
				{
					if (fAceleracao < ACCEL_MAX)
						fAceleracao += 0.2f;
				} else
				{
					if (fAceleracao > 1)
						fAceleracao -= 1;
					else
						fAceleracao = 0.0f;
				}
			}
		}
	}
	
	/**
	 * The back button leaves to scene 2 at any moment, even during a game.
	 */
	private void trataBotaoVoltar()
	{
		if (AGInputManager.vrTouchEvents.backButtonClicked())
			vrGameManager.setCurrentScene(2);
	}
}
