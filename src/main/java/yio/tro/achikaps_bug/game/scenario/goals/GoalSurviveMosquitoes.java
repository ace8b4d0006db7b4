/*
 * Counts down a delay chosen by slider index and then calls mosquitoesManager.activate. convertMap
 * turns slider positions into tick counts, and setTotalTime restarts timeLeft from that total.
 * move lowers timeLeft only while the goal is active, and forceThreat skips straight to the end.
 * The goal is marked complete when event type 15 arrives after the timer has reached zero. Until
 * then the progress text shows the remaining time, and afterwards it shows "+" or "-".
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalSurviveMosquitoes extends AbstractGoal{

    /**
     * Multiplier applied to every convertMap entry, e.g. entry 6 at index 4 becomes 6 * 300 =
     * 1800.
     */
    public static final int DELTA = 300;
    int totalTime;
    /**
     * Ascending delays indexed by slider position: 19 entries, so indices run 0..18, and the last
     * entry is 300 * 300 = 90000.
     */
    int[] convertMap;
    int timeLeft;


    public GoalSurviveMosquitoes(int sliderIndex) {
        super();

        // Must run before the lookup below, which reads convertMap.
        initConvertMap();
        setTotalTime(convertSliderIndexToDelay(sliderIndex));
    }


    private void initConvertMap() {
        convertMap = new int[]{
                0, 1, 2, 3,
                6, 12, 24, 36, 48, 60, 72, 84,
                100, 120, 150, 180,
                210, 240,
                300
        };

        for (int i = 0; i < convertMap.length; i++) {
            convertMap[i] *= DELTA;
        }
    }


    /**
     * Resets timeLeft too, so any change of total restarts the countdown from full.
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        timeLeft = totalTime;
    }


    @Override
    public void checkCompletion() {

    }


    @Override
    protected String getUpdatedProgressString() {
        // Once the timer has run out, "+" means completed and "-" means still waiting for the
        // completing event.
        return timeLeft > 0 ?
                Yio.convertTime(timeLeft) :
                isComplete() ? "+" : "-";
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_survive_mosquitoes";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_survive_mosquitoes");
    }


    @Override
    protected void initGoalType() {
        goalType = GoalType.SURVIVE_MOSQUITOES;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = new int[1];
        // Derived back from totalTime through convertDelayToSliderIndex, not stored separately.
        parameters[0] = convertDelayToSliderIndex(totalTime);
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        setTotalTime(convertSliderIndexToDelay(parameters[0]));
    }


    @Override
    public void move() {
        super.move();

        if (active) {
            moveActivationTimer();
        }
    }


    private void moveActivationTimer() {
        // onReachedTime fires only on the step from 1 to 0, so it fires once per countdown; a
        // total of zero never triggers it here.
        if (timeLeft <= 0) return;

        timeLeft--;

        if (timeLeft == 0) {
            onReachedTime();
        }
    }


    public void forceThreat() {
        // Setting timeLeft to 1 and stepping once takes it to 0, which triggers onReachedTime
        // immediately; it does nothing if the timer has already run out.
        if (timeLeft == 0) return;

        timeLeft = 1;
        moveActivationTimer();
        updateProgressString();
    }


    private void onReachedTime() {
        gameController.mosquitoesManager.activate();
    }


    @Override
    public void saveTo(NodeYio<String, String> tree) {
        super.saveTo(tree);
        tree.addChild("total_time", totalTime);
        tree.addChild("time_left", timeLeft);
    }


    @Override
    public void loadFrom(NodeYio<String, String> tree) {
        super.loadFrom(tree);
        // Fields are set directly rather than through setTotalTime, so the saved timeLeft is kept
        // instead of being reset to the total.
        totalTime = tree.getChild("total_time").getIntValue();
        timeLeft = tree.getChild("time_left").getIntValue();
    }


    private int convertSliderIndexToDelay(int sliderIndex) {
        // Indices past the end are clamped to the last entry (90000); a negative index is not
        // clamped and throws ArrayIndexOutOfBoundsException.
        return sliderIndex > convertMap.length - 1 ? convertMap[convertMap.length - 1] : convertMap[sliderIndex];
    }


    private int convertDelayToSliderIndex(int delay) {
        if (delay == 0) return 0;

        // Returns i + 1 for the interval (convertMap[i], convertMap[i + 1]] holding the delay, so
        // 1800 gives 4 and 1000 rounds up to 4 as well; a delay above 90000 or below zero gives
        // -1.
        for (int i = 0; i < convertMap.length - 1; i++) {
            int prevValue = convertMap[i];
            int nextValue = convertMap[i + 1];
            if (delay > prevValue && delay <= nextValue) {
                return i + 1;
            }
        }

        return -1;
    }


    @Override
    public int getSliderMaxValue() {
        // 18, the top index of convertMap.
        return convertMap.length - 1;
    }


    @Override
    public SliderBehavior getSliderBehavior() {
        return new SliderBehavior() {
            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio anotherSlider) {

            }


            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // The label shows the delay for the slider's current index, so the slider and the
                // goal share one mapping.
                return Yio.convertTime(convertSliderIndexToDelay(sliderYio.getValueIndex()));
            }
        };
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {
        // The event only completes the goal once timeLeft is zero; an earlier event of this type
        // is ignored.
        if (eventType == 15) {
            if (timeLeft == 0) {
                markAsCompleted();
            }
        }
    }


    @Override
    protected String encodeAdditionalInfo() {
        // Only totalTime is encoded; decoding goes through setTotalTime, so timeLeft starts again
        // from the full total.
        return "" + totalTime;
    }


    @Override
    protected void decodeAdditionalInfo(String info) {
        setTotalTime(Integer.valueOf(info));
    }
}
