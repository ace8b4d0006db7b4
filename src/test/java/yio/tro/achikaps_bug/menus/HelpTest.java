/*
 * Drives the help menus through TestGame taps and back-key presses, checking after each step which
 * element ids are shown. Every test but one reaches the topic index through openHelp. From the
 * index it opens one topic, inspects what that topic builds (a text page, the mineral list, the
 * module list or the store links), and returns by the topic's own back id. Menus.freshProcess runs
 * around each test, so no test sees cached campaign progress from another.
 */
package yio.tro.achikaps_bug.menus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.MiListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.module_list.HelpModuleListElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.module_list.MleItem;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * Every id here must be visible on the index; 1422 is the topic whose page returns to the
     * index by 840 in myGamesOpenTheirStorePages.
     */
    static final int[] TOPICS = {231, 232, 233, 234, 235, 236, 237, 238, 239, 1422};


    @Before
    @After
    public void freshProcess() {
        Menus.freshProcess();
    }


    /**
     * Starts a fresh game and taps 5 then 14, after which any id in TOPICS can be tapped.
     */
    static TestGame openHelp() {
        TestGame t = TestGame.start();
        t.tapButton(5);
        t.tapButton(14);
        return t;
    }


    @Test
    public void helpIndexFromAboutAndBack() {
        TestGame t = openHelp();
        for (int id : TOPICS) {
            assertTrue("topic " + id, t.shown(id));
        }
        // getText holds the button's lines, so index 0 is the first visible line, the label.
        assertEquals("FAQ", t.button(231).getText().get(0));
        t.tapButton(231);
        // The back key on a topic page must bring the index back, seen by 1422; 230 then leaves
        // the index for the screen holding 3.
        t.key(4);
        assertTrue(t.shown(1422));
        t.tapButton(230);
        assertTrue(t.shown(3));
    }


    @Test
    public void helpFromTheGameGoesBackToThePauseMenu() {
        TestGame t = TestGame.start();
        t.tapButton(3);
        // Forty frames let the match load before its message 201 is dismissed; the back key then
        // shows 48, which opens the help index.
        t.frames(40);
        t.tapButton(201);
        t.key(4);
        assertTrue(t.shown(48));
        t.tapButton(48);
        assertTrue(t.shown(231));
        // Help opens over a paused match, and the pause must survive the whole trip through the
        // index.
        assertTrue(t.game.gamePaused);
        // a topic's back leads to the index, whose back still leads to the pause menu
        t.tapButton(233);
        t.key(4);
        t.tapButton(230);
        assertTrue(t.shown(45));
        assertTrue(t.game.gamePaused);
    }


    @Test
    public void textTopicsShowTheirPage() {
        TestGame t = openHelp();
        // Parallel arrays in which each page's title button is its back id plus one: topic 232
        // shows 241 titled Production, and 240 returns to the index.
        int[] topics = {231, 232, 233, 234, 235, 237, 239};
        int[] backs = {450, 240, 250, 260, 270, 510, 1430};
        String[] titles = {"FAQ", "Production", "Defense", "Palace", "Units", "Monuments", "Friendly bases"};
        for (int i = 0; i < topics.length; i++) {
            t.tapButton(topics[i]);
            assertTrue(titles[i], t.shown(backs[i] + 1));
            assertEquals(titles[i], t.button(backs[i] + 1).getText().get(0));
            t.tapButton(backs[i]);
            assertTrue(t.shown(topics[i]));
        }
    }


    @Test
    public void mineralsTopicListsEachMineral() {
        TestGame t = openHelp();
        t.tapButton(236);
        // The list is found by kind and visibility, not by id; if none is visible, list stays null
        // and the size check throws NullPointerException.
        CustomizableListYio list = null;
        for (Object element : t.game.menuControllerYio.getInterfaceElements()) {
            if (element instanceof CustomizableListYio && ((CustomizableListYio) element).isVisible()) {
                list = (CustomizableListYio) element;
            }
        }
        // One title row, then one row per normal mineral type in the order of
        // MineralType.normalMineralTypes.
        assertEquals(1 + MineralType.normalMineralTypes.length, list.items.size());
        assertTrue(list.items.get(0) instanceof TitleListItem);
        for (int i = 0; i < MineralType.normalMineralTypes.length; i++) {
            MiListItem item = (MiListItem) list.items.get(i + 1);
            assertEquals(Mineral.getName(MineralType.normalMineralTypes[i]), item.title.string);
        }
        t.tapButton(430);
        assertTrue(t.shown(236));
        // a second visit does not add the rows again
        t.tapButton(236);
        // The same list object is checked again, so rows added again on reopening would show up as
        // a larger size.
        assertEquals(1 + MineralType.normalMineralTypes.length, list.items.size());
    }


    @Test
    public void moduleListShowsEachModulesDescription() {
        TestGame t = openHelp();
        t.tapButton(238);
        // The cast is direct, so any other element under 761 fails with ClassCastException.
        HelpModuleListElement list = (HelpModuleListElement) t.game.menuControllerYio.getElementById(761);
        assertTrue(list.isVisible());
        assertTrue(list.items.size() > 5);
        MleItem second = list.items.get(1);
        // A tap at the centre of the second item opens the description dialog 770, which must
        // carry that item's planet type and title and a non-empty text.
        Menus.tapIn(t, second.position);
        assertTrue(t.shown(770));
        assertEquals(second.planetType, Scenes.topicPlanetDescription.dialog.planetType);
        assertEquals(second.text, Scenes.topicPlanetDescription.dialog.title);
        assertFalse(Scenes.topicPlanetDescription.dialog.text.isEmpty());

        t.tapButton(770);
        assertTrue(t.shown(760));
        MleItem first = list.items.get(0);
        Menus.tapIn(t, first.position);
        assertEquals(first.planetType, Scenes.topicPlanetDescription.dialog.planetType);
        // Two back presses lead from the open dialog through the module list to the index.
        t.key(4);
        t.key(4);
        assertTrue(t.shown(238));
    }


    @Test
    public void myGamesOpenTheirStorePages() {
        TestGame t = openHelp();
        t.tapButton(1422);
        assertTrue(t.shown(841));
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // started by the tap just before it.
        t.tapButton(842);
        assertEquals("https://play.google.com/store/apps/details?id=yio.tro.antiyoy.android",
                shadowOf(t.phone.activity).getNextStartedActivity().getDataString());
        t.tapButton(846);
        assertEquals("https://play.google.com/store/apps/details?id=yio.tro.vodobanka_pro",
                shadowOf(t.phone.activity).getNextStartedActivity().getDataString());
        t.tapButton(840);
        assertTrue(t.shown(1422));
    }
}
