/*
 * Splash scene that shows two images one after the other at the same screen-centred spot, each
 * fading in and then out over 2200 ms, while a sound plays. A state counter advanced by loop()
 * sequences the fades and finally switches the game manager to scene index 1.
 */
package br.edu.sydador.madmetal;

import br.edu.sydador.madmetal.AndGraph.AGGameManager;
import br.edu.sydador.madmetal.AndGraph.AGScene;
import br.edu.sydador.madmetal.AndGraph.AGScreenManager;
import br.edu.sydador.madmetal.AndGraph.AGSoundManager;
import br.edu.sydador.madmetal.AndGraph.AGSprite;

public class TelaLogos extends AGScene {

    private AGSprite vrLogoCatolica = null;
    private AGSprite vrTextoSistemas = null;

    /**
     * Fade stage: 0 is the logo fading in, 1 the logo fading out, 2 the text fading in and 3 the
     * text fading out. It only moves forward.
     */
    private int estado = 0;

    public TelaLogos(AGGameManager vrManager) {
        super(vrManager);
    }

    @Override
    public void init() {
        setSceneBackgroundColor(0.1725f, 0.5372f, 0.6274f);
        estado = 0;

        vrLogoCatolica = createSprite(R.drawable.catolica, 1, 1);
        vrLogoCatolica.setScreenPercent(70, 30);
        vrLogoCatolica.fadeIn(2200);
        vrLogoCatolica.vrPosition.setXY(AGScreenManager.iScreenWidth / 2, AGScreenManager.iScreenHeight / 2);

        vrTextoSistemas = createSprite(R.drawable.sistemas_informacao, 1, 1);
        vrTextoSistemas.setScreenPercent(70, 30);
        // Hidden until the logo's fade-out ends, so the two images centred on the same point never
        // overlap.
        vrTextoSistemas.bVisible = false;
        vrTextoSistemas.vrPosition.setXY(AGScreenManager.iScreenWidth / 2, AGScreenManager.iScreenHeight / 2);

        AGSoundManager.vrMusic.loadMusic("ronco.mp3", false);
        AGSoundManager.vrMusic.play();
    }

    @Override
    public void loop() {
        if (estado == 0) {
            if(vrLogoCatolica.fadeEnded()){
                vrLogoCatolica.fadeOut(2200);
                estado = 1;
            }
        }
        else if(estado == 1){
            if(vrLogoCatolica.fadeEnded()) {
                vrTextoSistemas.bVisible = true;
                vrTextoSistemas.fadeIn(2200);
                estado = 2;
            }
        }
        else if(estado == 2){
            if(vrTextoSistemas.fadeEnded()){
                vrTextoSistemas.fadeOut(2200);
                estado = 3;
            }
        }
        else{
            // Stage 3 is the catch-all else, so any estado above 2 also ends up here.
            if(vrTextoSistemas.fadeEnded()){
                vrGameManager.setCurrentScene(1);
            }
        }
    }

    @Override
    public void restart() {

    }

    @Override
    public void stop() {

    }
}
