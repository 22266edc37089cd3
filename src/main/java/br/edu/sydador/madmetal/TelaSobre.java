/*
 * About scene: a full-screen background with a text image that scrolls across the whole screen
 * height over 15000 ms. The scene switches to scene index 2 on a back press, on any tap, or when
 * the scroll ends.
 */
package br.edu.sydador.madmetal;

import br.edu.sydador.madmetal.AndGraph.AGGameManager;
import br.edu.sydador.madmetal.AndGraph.AGInputManager;
import br.edu.sydador.madmetal.AndGraph.AGScene;
import br.edu.sydador.madmetal.AndGraph.AGScreenManager;
import br.edu.sydador.madmetal.AndGraph.AGSprite;

public class TelaSobre extends AGScene {

    private AGSprite vrSpriteFundo = null;
    private AGSprite vrSpriteTexto = null;

    public TelaSobre(AGGameManager vrManager) {
        super(vrManager);
    }

    @Override
    public void init() {
        setSceneBackgroundColor(1.0f, 1.0f, 1.0f);

        vrSpriteFundo = createSprite(R.drawable.fundo_sobre, 1, 1);
        vrSpriteFundo.setScreenPercent(100,  100);
        vrSpriteFundo.vrPosition.setXY(AGScreenManager.iScreenWidth / 2, AGScreenManager.iScreenHeight / 2);

        vrSpriteTexto = createSprite(R.drawable.sobre, 1, 1);
        vrSpriteTexto.setScreenPercent(90, 100);
        // Starts with its centre half a height below y = 0, so the image is just off screen. It
        // ends half a height past the screen height, fully off the other side.
        vrSpriteTexto.vrPosition.setXY(AGScreenManager.iScreenWidth / 2, -vrSpriteTexto.getSpriteHeight() / 2);
        vrSpriteTexto.moveTo(15000, vrSpriteTexto.vrPosition.fX, AGScreenManager.iScreenHeight + vrSpriteTexto.getSpriteHeight() / 2);
    }

    @Override
    public void loop() {

        // Any one of the three conditions leaves the scene; screenClicked is not checked against a
        // position, so a tap anywhere counts.
        if(AGInputManager.vrTouchEvents.backButtonClicked() || AGInputManager.vrTouchEvents.screenClicked() || vrSpriteTexto.moveEnded())
            vrGameManager.setCurrentScene(2);
    }

    @Override
    public void restart() {

    }

    @Override
    public void stop() {

    }
}
