/*
 * Main menu scene. init places a full-screen background, slides a title and a banner into place
 * over 1000 ms, and slides the first of four buttons in from off screen on the left. loop() then
 * runs in two phases chosen by estado. First, trataAnimacao launches the remaining buttons one at
 * a time, each waiting for the previous button's move to end and playing a sound. Then
 * trataEventosMenu maps taps on the buttons or the banner, and the back button, to a scene change,
 * to finishing the activity or to opening a web page.
 */
package br.edu.sydador.madmetal;

import android.content.Intent;
import android.net.Uri;

import br.edu.sydador.madmetal.AndGraph.AGGameManager;
import br.edu.sydador.madmetal.AndGraph.AGInputManager;
import br.edu.sydador.madmetal.AndGraph.AGScene;
import br.edu.sydador.madmetal.AndGraph.AGScreenManager;
import br.edu.sydador.madmetal.AndGraph.AGSoundManager;
import br.edu.sydador.madmetal.AndGraph.AGSprite;

public class TelaMenu extends AGScene {

    private AGSprite vrSpriteTituloJogo = null;
    private AGSprite vrSpriteVenhaParaSistemas = null;
    private AGSprite vetBotoes[] = null;
    private AGSprite vrFundo = null;

    /**
     * 0 while buttons are still being launched and 1 once taps are handled; trataAnimacao sets it
     * to 1.
     */
    private int estado = 0;
    /**
     * Index of the button whose move trataAnimacao is waiting on, from 0 to 2.
     */
    private int substado = 0;

    /**
     * Sound-effect id returned by loadSoundEffect, replayed each time a button starts moving.
     */
    private int codAcelerada = 0;

    public TelaMenu(AGGameManager vrManager) {
        super(vrManager);
    }
    @Override
    public void init() {
        setSceneBackgroundColor(1.0f, 1.0f, 1.0f);
        estado = 0;
        substado = 0;

        codAcelerada = AGSoundManager.vrSoundEffects.loadSoundEffect("acelerada.mp3");

        vrFundo = createSprite(R.drawable.planofundo, 1, 1);
        vrFundo.setScreenPercent(100, 100);
        vrFundo.vrPosition.setXY(AGScreenManager.iScreenWidth/2, AGScreenManager.iScreenHeight/2);

        // Configura o sprite do título do jogo
        vrSpriteTituloJogo = createSprite(R.drawable.titulo_jogo, 1, 1);
        vrSpriteTituloJogo.setScreenPercent(40, 10);
        vrSpriteTituloJogo.vrPosition.setXY(AGScreenManager.iScreenWidth / 2, AGScreenManager.iScreenHeight);
        // The title's centre starts at y = screen height and moves in 1000 ms to screen height
        // minus twice its own height; button 0's y below is derived from that target.
        vrSpriteTituloJogo.moveTo(1000, vrSpriteTituloJogo.vrPosition.getX(), AGScreenManager.iScreenHeight - (vrSpriteTituloJogo.getSpriteHeight()*2));

        vrSpriteVenhaParaSistemas = createSprite(R.drawable.venha_fazer_sistemas, 1, 1);
        vrSpriteVenhaParaSistemas.setScreenPercent(60, 15);
        // Starts a full screen height below the origin, so it slides all the way in to two thirds
        // of its own height.
        vrSpriteVenhaParaSistemas.vrPosition.setXY(AGScreenManager.iScreenWidth/2, -AGScreenManager.iScreenHeight);
        vrSpriteVenhaParaSistemas.moveTo(1000, vrSpriteVenhaParaSistemas.vrPosition.getX(), (vrSpriteVenhaParaSistemas.getSpriteHeight()/3)*2);

        vetBotoes = new AGSprite[4];

        vetBotoes[0] = createSprite(R.drawable.btn_acelerar, 1, 1);
        vetBotoes[0].setScreenPercent(38, 10);
        // Button 0 starts one width left of x = 0, fully off screen, already at its final y:
        // screen height minus twice the title height minus one and a half of its own height.
        vetBotoes[0].vrPosition.setXY(-vetBotoes[0].getSpriteWidth(),
                AGScreenManager.iScreenHeight - vrSpriteTituloJogo.getSpriteHeight() * 2 - (vetBotoes[0].getSpriteHeight()/2)*3);
        // The target x puts the centre three quarters of a width left of screen centre; for
        // example, width 200 on a 1080-wide screen gives 540 - 100 - 50 = 390.
        vetBotoes[0].moveTo(700, AGScreenManager.iScreenWidth/2 - (vetBotoes[0].getSpriteWidth()/2) - (vetBotoes[0].getSpriteWidth()/4),
                AGScreenManager.iScreenHeight - vrSpriteTituloJogo.getSpriteHeight() * 2 - (vetBotoes[0].getSpriteHeight()/2)*3);

        vetBotoes[1] = createSprite(R.drawable.btn_ajuda, 1, 1);
        vetBotoes[1].setScreenPercent(38, 10);
        // Buttons 1 to 3 are only parked off screen here, each four thirds of a height below the
        // previous one; trataAnimacao moves them in later.
        vetBotoes[1].vrPosition.setXY(-vetBotoes[1].getSpriteWidth(),
                vetBotoes[0].vrPosition.getY() - 4* (vetBotoes[1].getSpriteHeight()/3));

        vetBotoes[2] = createSprite(R.drawable.btn_sobre, 1, 1);
        vetBotoes[2].setScreenPercent(38, 10);
        vetBotoes[2].vrPosition.setXY(-vetBotoes[2].getSpriteWidth(),
                vetBotoes[1].vrPosition.getY() - 4* (vetBotoes[2].getSpriteHeight()/3));

        vetBotoes[3] = createSprite(R.drawable.btn_sair, 1, 1);
        vetBotoes[3].setScreenPercent(38, 10);
        vetBotoes[3].vrPosition.setXY(-vetBotoes[3].getSpriteWidth(),
                vetBotoes[2].vrPosition.getY() - 4* (vetBotoes[3].getSpriteHeight()/3));


        AGSoundManager.vrSoundEffects.play(codAcelerada);
    }
    @Override
    public void loop(){
        if(estado == 0)
            trataAnimacao();
        else
            trataEventosMenu();
    }

    /**
     * Only one branch runs per frame, tested in this order, so a tap is matched against the four
     * buttons before the banner.
     */
    private void trataEventosMenu() {

        if(AGInputManager.vrTouchEvents.screenClicked() && vetBotoes[0].collide(AGInputManager.vrTouchEvents.getLastPosition())){
            vrGameManager.setCurrentScene(3);
        }
        else if(AGInputManager.vrTouchEvents.screenClicked() && vetBotoes[1].collide(AGInputManager.vrTouchEvents.getLastPosition())){
            vrGameManager.setCurrentScene(5);
        }
        else if(AGInputManager.vrTouchEvents.screenClicked() && vetBotoes[2].collide(AGInputManager.vrTouchEvents.getLastPosition())){
            vrGameManager.setCurrentScene(4);
        }
        else if(AGInputManager.vrTouchEvents.screenClicked() && vetBotoes[3].collide(AGInputManager.vrTouchEvents.getLastPosition())){
            vrGameManager.vrActivity.finish();
        }
        else if(AGInputManager.vrTouchEvents.screenClicked() && vrSpriteVenhaParaSistemas.collide(AGInputManager.vrTouchEvents.getLastPosition())){
            Uri endereco = Uri.parse("http://admissions.example");
            // Hands the web address to whatever app handles ACTION_VIEW for it, leaving this scene
            // as it is.
            vrGameManager.vrActivity.startActivity( new Intent(Intent.ACTION_VIEW, endereco) );
        }
        else if(AGInputManager.vrTouchEvents.backButtonClicked()){
            vrGameManager.vrActivity.finish();
        }
    }

    /**
     * Each step reads the previous button's final position, so it must wait for moveEnded. The new
     * target is half a width right and four thirds of a height lower, forming a staircase; with
     * width 200 the x values are 390, 490, 590 and 690.
     */
    private void trataAnimacao() {
        if(substado == 0){
            if(vetBotoes[0].moveEnded()) {
                vetBotoes[1].moveTo(700, vetBotoes[0].vrPosition.fX + (vetBotoes[1].getSpriteWidth() / 2),
                        vetBotoes[0].vrPosition.getY() - vetBotoes[1].getSpriteHeight() / 3 * 4);
                AGSoundManager.vrSoundEffects.play(codAcelerada);
                substado++;
            }
        }
        else if(substado == 1){
            if(vetBotoes[1].moveEnded()) {
                vetBotoes[2].moveTo(700, vetBotoes[1].vrPosition.fX + (vetBotoes[2].getSpriteWidth() / 2),
                        vetBotoes[1].vrPosition.getY() - vetBotoes[2].getSpriteHeight() / 3 * 4);
                AGSoundManager.vrSoundEffects.play(codAcelerada);
                substado++;
            }
        }
        else if(substado == 2){
            if(vetBotoes[2].moveEnded()) {
                vetBotoes[3].moveTo(700, vetBotoes[2].vrPosition.fX + (vetBotoes[3].getSpriteWidth() / 2),
                        vetBotoes[2].vrPosition.getY() - vetBotoes[3].getSpriteHeight() / 3 * 4);
                AGSoundManager.vrSoundEffects.play(codAcelerada);
                // Tap handling starts as soon as the last button begins moving, without waiting
                // for it to arrive.
                estado = 1;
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
