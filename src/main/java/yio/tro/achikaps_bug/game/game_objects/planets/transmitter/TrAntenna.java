/*
 * Animates one antenna on a transmitter planet. The start point sits inside the transmitter body
 * at an offset angle and radius. The end point is placed along start.angle at currentLength, which
 * follows appearFactor times targetLength. Transmitter calls updateStartPosition when a link is
 * added and move on every update. move eases start.angle toward end.angle, whose target is
 * re-randomized through repeatRandomizeAngle, and repeatLaunchWaves asks the transmitter to emit a
 * wave from end.center.
 */
package yio.tro.achikaps_bug.game.game_objects.planets.transmitter;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.stuff.CircleYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class TrAntenna {


    Transmitter transmitter;
    public CircleYio start;
    /**
     * Angular offset from the transmitter's angle, set by Transmitter.createAntennas. It is used
     * both to place the start point and as the base of the end target angle.
     */
    double deltaAngle;
    /**
     * Fraction of the transmitter's default radius at which the start point sits. For example, 0.7
     * * 0.012 * width gives 0.0084 * width from the transmitter center.
     */
    double deltaRadius;
    public CircleYio end;
    RepeatYio<TrAntenna> repeatRandomizeAngle;
    public float targetLength;
    FactorYio appearFactor;
    float currentLength;
    private float waveRadius;
    RepeatYio<TrAntenna> repeatLaunchWaves;


    public TrAntenna(Transmitter transmitter) {
        this.transmitter = transmitter;
        start = new CircleYio();
        start.setRadius(GraphicsYio.borderThickness*0.5);
        end = new CircleYio();
        end.setRadius(GraphicsYio.borderThickness*1.5);
        targetLength = 0;
        appearFactor = new FactorYio();
        // The growth animation starts at construction, before targetLength is known. currentLength
        // is recomputed as factor times targetLength, so the length stays 0 until a target is set.
        appearFactor.appear(3, 0.5);
        currentLength = 0;
        // Radius passed to every wave this antenna launches, as a share of screen width.
        waveRadius = 0.07f*GraphicsYio.width;
        initRepeats();
    }


    private void initRepeats() {
        repeatRandomizeAngle = new RepeatYio<TrAntenna>(this, 120) {
            @Override
            public void performAction() {
                parent.randomizeEndAngle();
            }
        };

        repeatLaunchWaves = new RepeatYio<TrAntenna>(this, 90) {
            @Override
            public void performAction() {
                parent.launchWave();
            }
        };
    }


    private void launchWave() {
        transmitter.launchWave(end.center, waveRadius);
    }


    void move() {
        moveAngle();
        updateEndPosition();
        repeatRandomizeAngle.move();
        updateLength();
        repeatLaunchWaves.move();
    }


    private void updateLength() {
        // Recomputes only while the factor reports movement. Otherwise currentLength keeps its
        // last value.
        if (!appearFactor.move()) return;

        currentLength = appearFactor.get() * targetLength;
    }


    private void randomizeEndAngle() {
        // New target angle is the transmitter angle plus deltaAngle plus jitter in [-0.2, 0.2).
        // For example, nextDouble 0.75 gives (1.5 - 1) * 0.2 = +0.1.
        end.angle = transmitter.getAngle() + deltaAngle + (YioGdxGame.random.nextDouble() * 2 - 1)*0.2;
    }


    private void moveAngle() {
        double targetAngle = end.angle;
        // Exponential easing: each move closes 5% of the remaining gap. For example, a gap of 0.2
        // moves by 0.01, leaving 0.19, so the antenna swings smoothly toward each new random
        // target.
        start.angle += 0.05 * (targetAngle - start.angle);
    }


    private void updateEndPosition() {
        // The end point is rebuilt from start every move using the eased start.angle. end.angle
        // itself only serves as the easing target.
        end.center.setBy(start.center);
        end.center.relocateRadial(currentLength, start.angle);
    }


    public void updateStartPosition() {
        start.center.setBy(transmitter.position);
        start.center.relocateRadial(deltaRadius * transmitter.getDefaultRadius(), transmitter.getAngle() + deltaAngle);
        // Snaps the start angle to the transmitter before picking a target. The end point is then
        // placed at once, so it is consistent before the first move.
        start.setAngle(transmitter.getAngle());
        randomizeEndAngle();
        updateEndPosition();
    }


    public void setTargetLength(float targetLength) {
        this.targetLength = targetLength;
    }
}
