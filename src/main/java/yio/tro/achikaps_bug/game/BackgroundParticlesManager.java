/*
 * Creates every particle in the constructor from the controller's current level bounds, and on
 * each move call passes the current bounds to each particle so that they wrap at the level edges.
 */
package yio.tro.achikaps_bug.game;

import java.util.ArrayList;

import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Background specks of the level. The count grows with the level area: about five per screen.
 */
public class BackgroundParticlesManager {

    GameController gameController;
    public ArrayList<BackgroundParticle> particles;


    public BackgroundParticlesManager(GameController gameController) {
        this.gameController = gameController;
        particles = new ArrayList<>();
        createParticles();
    }


    private void createParticles() {
        float boundWidth = gameController.boundWidth;
        float boundHeight = gameController.boundHeight;
        float screenArea = GraphicsYio.width * GraphicsYio.height;
        // A screen area of zero leaves the list empty instead of dividing by zero.
        if (screenArea <= 0) return;
        // A level three screens wide and two screens high gives 5 * 6 = 30 particles; the cast
        // drops any fraction.
        int quantity = (int) (5 * boundWidth * boundHeight / screenArea);
        for (int i = 0; i < quantity; i++) {
            BackgroundParticle particle = new BackgroundParticle();
            particle.spawn(boundWidth, boundHeight);
            particles.add(particle);
        }
    }


    public void move() {
        for (BackgroundParticle particle : particles) {
            particle.move(gameController.boundWidth, gameController.boundHeight);
        }
    }
}
