/*
 * Shows campaign levels as a grid split across horizontal panels. Each panel owns a frame buffer
 * that checkToRedrawPanels fills in move() whenever its flag in panelsToRedraw is set. appear()
 * sets all flags when getStateSignature differs from the stored value. Scrolling keeps two values:
 * panelOffset eases toward currentPanelIndex times the panel step, and dragDelta follows the
 * finger. updatePanelPositions combines them into pos, which the renderer and the hit tests in
 * onTap and getLevelPosition read. setPosition must run before the first move, or the buffers are
 * built 1 pixel square.
 */
package yio.tro.achikaps_bug.menu.elements;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.FrameBufferYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Campaign levels as numbered cells on panels of COLUMNS x ROWS, one panel shown at a time and
 * switched by a horizontal swipe. Each panel is drawn once into its own frame buffer and redrawn
 * only when the lock or completion state it shows changes. A tap on an open level starts it.
 */
public class LevelSelector extends InterfaceElement {

    /**
     * Gives 30 levels per panel.
     */
    public static final int COLUMNS = 5;
    public static final int ROWS = 6;
    public static final int LEVELS_ON_PANEL = COLUMNS * ROWS;

    RectangleYio position;
    FactorYio appearFactor;
    public RectangleYio[] pos;
    public TextureRegion[] textures;
    FrameBuffer[] frameBuffers;
    /**
     * Set by setPosition, appear and onLevelCompleted; each flag is consumed on the next move.
     */
    boolean[] panelsToRedraw;
    public float iconRadius;
    public float horOffset;
    public float verOffset;
    /**
     * Grid coordinates of the last tapped cell, with rows counted from the bottom.
     * selectedPanelIndex stays -1 until the first tap.
     */
    public int selIndexX;
    public int selIndexY;
    public int selectedPanelIndex;
    public FactorYio selectionFactor;
    int currentPanelIndex;
    /**
     * Horizontal scroll in pixels; panel i shows at rest when this equals i times the panel step.
     */
    float panelOffset;
    float dragDelta;
    boolean touched;
    PointYio currentTouch;
    PointYio initialTouch;
    PointYio tempPoint;
    /**
     * Starts at -1, which a real signature can never be, so the first appear always redraws every
     * panel.
     */
    int stateSignature;
    TextureRegion backgroundTexture;
    TextureRegion blackPixel;
    TextureRegion completedIcon;


    public LevelSelector(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        appearFactor = new FactorYio();
        selectionFactor = new FactorYio();
        selectedPanelIndex = -1;
        currentPanelIndex = 0;
        panelOffset = 0;
        dragDelta = 0;
        touched = false;
        currentTouch = new PointYio();
        initialTouch = new PointYio();
        tempPoint = new PointYio();
        stateSignature = -1;
        initPanels();
        loadTextures();
    }


    private void initPanels() {
        // One more than the last level index divided by 30. A last index of 59 gives 2 panels; 60
        // gives 3.
        int n = getNumberOfPanels();
        pos = new RectangleYio[n];
        textures = new TextureRegion[n];
        frameBuffers = new FrameBuffer[n];
        panelsToRedraw = new boolean[n];
        for (int i = 0; i < n; i++) {
            pos[i] = new RectangleYio();
            panelsToRedraw[i] = true;
        }
    }


    private void loadTextures() {
        backgroundTexture = GraphicsYio.loadTextureRegion("pixels/save_slot_bg.png", false);
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        completedIcon = GraphicsYio.loadTextureRegion("menu/v_icon.png", true);
    }


    private int getNumberOfPanels() {
        return YioGdxGame.getIndexOfLastLevel() / LEVELS_ON_PANEL + 1;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        // Metrics are updated before the flags are set, because the redraw in the next move reads
        // them.
        updateMetrics();
        for (int i = 0; i < panelsToRedraw.length; i++) {
            panelsToRedraw[i] = true;
        }
    }


    /**
     * Cells are squares as large as fit both ways; the grid is centred on the panel.
     */
    private void updateMetrics() {
        // For width 500 and height 720, the cell size is min(100, 120) = 100, so iconRadius is 50,
        // horOffset is 0 and verOffset is (720 - 600) / 2 = 60.
        float cellSize = Math.min(position.width / COLUMNS, position.height / ROWS);
        iconRadius = 0.5f * cellSize;
        horOffset = (position.width - COLUMNS * cellSize) / 2;
        verOffset = (position.height - ROWS * cellSize) / 2;
    }


    @Override
    public void move() {
        appearFactor.move();
        selectionFactor.move();
        checkToRedrawPanels();
        movePanelOffset();
        updatePanelPositions();
    }


    private void movePanelOffset() {
        float target = currentPanelIndex * getPanelStep();
        // Closes 20% of the remaining gap each tick. Moving from 0 to 500 gives 100, then 180,
        // then 244, and so on.
        panelOffset += 0.2f * (target - panelOffset);
    }


    private float getPanelStep() {
        // Panels are separated by a gap of 10% of screen width.
        return position.width + 0.1f * GraphicsYio.width;
    }


    /**
     * Panels slide up into place while the selector appears, and follow the finger while dragged.
     */
    private void updatePanelPositions() {
        for (int i = 0; i < pos.length; i++) {
            pos[i].setBy(position);
            // dragDelta shifts every panel together while a finger drags.
            pos[i].x += i * getPanelStep() - panelOffset + dragDelta;
            pos[i].y -= (1 - appearFactor.get()) * 0.1f * GraphicsYio.height;
        }
    }


    private void checkToRedrawPanels() {
        for (int i = 0; i < panelsToRedraw.length; i++) {
            if (!panelsToRedraw[i]) continue;
            redrawPanel(i);
            panelsToRedraw[i] = false;
        }
    }


    private void redrawPanel(int panelIndex) {
        // Sizes are truncated to whole pixels and kept at least 1, so an empty position still
        // yields a valid buffer.
        int w = Math.max(1, (int) position.width);
        int h = Math.max(1, (int) position.height);
        // A buffer is reused unless the size changed; an old one is disposed with its texture
        // before being replaced.
        if (frameBuffers[panelIndex] == null || frameBuffers[panelIndex].getWidth() != w || frameBuffers[panelIndex].getHeight() != h) {
            if (frameBuffers[panelIndex] != null) {
                frameBuffers[panelIndex].getColorBufferTexture().dispose();
                frameBuffers[panelIndex].dispose();
            }
            frameBuffers[panelIndex] = FrameBufferYio.getInstance(Pixmap.Format.RGB565, w, h, false);
            textures[panelIndex] = new TextureRegion(frameBuffers[panelIndex].getColorBufferTexture(), 0, 0, w, h);
            // Frame buffer textures come out upside down for the batch.
            textures[panelIndex].flip(false, true);
        }

        SpriteBatch batch = menuControllerYio.yioGdxGame.batch;
        // Inside the buffer, drawing uses the buffer's own pixel coordinates. The screen
        // projection is saved here and restored after end().
        Matrix4 savedProjection = batch.getProjectionMatrix().cpy();
        batch.setProjectionMatrix(new Matrix4().setToOrtho2D(0, 0, w, h));

        frameBuffers[panelIndex].begin();
        batch.begin();
        batch.draw(backgroundTexture, 0, 0, w, h);
        int first = panelIndex * LEVELS_ON_PANEL;
        for (int i = 0; i < LEVELS_ON_PANEL; i++) {
            int levelIndex = first + i;
            // The last panel may be only partly filled.
            if (levelIndex > YioGdxGame.getIndexOfLastLevel()) break;
            // Rows are flipped so index 0 is at the top left. i = 7 gives column 2 and row 4
            // counted from the bottom.
            drawLevelCell(batch, levelIndex, i % COLUMNS, ROWS - 1 - i / COLUMNS);
        }
        // Leaves the batch fully opaque for whatever draws next.
        GraphicsYio.setBatchAlpha(batch, 1);
        batch.end();
        frameBuffers[panelIndex].end();

        batch.setProjectionMatrix(savedProjection);
    }


    /**
     * Locked levels are dimmed, completed ones get a tick in the top right corner.
     */
    private void drawLevelCell(SpriteBatch batch, int levelIndex, int indexX, int indexY) {
        float size = 2 * iconRadius;
        float x = horOffset + indexX * size;
        float y = verOffset + indexY * size;
        CampaignProgressManager progressManager = CampaignProgressManager.getInstance();
        boolean locked = progressManager.isLevelLocked(levelIndex);

        BitmapFont font = Fonts.gameFont;
        // The label is the raw level index.
        String text = "" + levelIndex;
        float textWidth = GraphicsYio.getTextWidth(font, text);
        float textHeight = GraphicsYio.getTextHeight(font, text);
        // The font alpha is reset after this call because the font is shared.
        GraphicsYio.setFontAlpha(font, locked ? 0.3 : 1);
        font.draw(batch, text, x + size / 2 - textWidth / 2, y + size / 2 + textHeight / 2);
        GraphicsYio.setFontAlpha(font, 1);

        if (locked) {
            GraphicsYio.setBatchAlpha(batch, 0.15);
            batch.draw(blackPixel, x + 0.1f * size, y + 0.1f * size, 0.8f * size, 0.8f * size);
            GraphicsYio.setBatchAlpha(batch, 1);
        } else if (progressManager.isLevelComplete(levelIndex)) {
            float iconSize = 0.3f * size;
            batch.draw(completedIcon, x + size - iconSize - 0.05f * size, y + size - iconSize - 0.05f * size, iconSize, iconSize);
        }
    }


    /**
     * Centre of the level's cell on screen, on whichever panel holds it.
     */
    public PointYio getLevelPosition(int levelIndex) {
        // Level 37 gives panel 1 and i = 7, so column 2, row 4. Then x = panel.x + horOffset + 2.5
        // * cell size.
        int panelIndex = levelIndex / LEVELS_ON_PANEL;
        int i = levelIndex % LEVELS_ON_PANEL;
        RectangleYio panel = pos[panelIndex];
        tempPoint.x = panel.x + horOffset + (i % COLUMNS + 0.5f) * 2 * iconRadius;
        tempPoint.y = panel.y + verOffset + (ROWS - 1 - i / COLUMNS + 0.5f) * 2 * iconRadius;
        // The same tempPoint is returned every time, so the next call overwrites it.
        return tempPoint;
    }


    public void onLevelCompleted(int levelIndex) {
        markPanelToRedraw(levelIndex);
        // The next level may unlock on the following panel.
        markPanelToRedraw(levelIndex + 1);
        // Records the signature as it is now, so a following appear() that sees no change keeps
        // the current panel and skips a full redraw.
        stateSignature = getStateSignature();
    }


    private void markPanelToRedraw(int levelIndex) {
        // Indices out of range are ignored, so completing the last level marks nothing past it.
        if (levelIndex < 0 || levelIndex > YioGdxGame.getIndexOfLastLevel()) return;
        panelsToRedraw[levelIndex / LEVELS_ON_PANEL] = true;
    }


    /**
     * Changes whenever a level is completed or unlocked, e.g. by a cheat.
     */
    private int getStateSignature() {
        CampaignProgressManager progressManager = CampaignProgressManager.getInstance();
        // Each unlocked level adds 1 and each completed level adds 1000. For example, 12 unlocked
        // and 10 complete give 10012.
        int signature = 0;
        for (int i = 0; i <= YioGdxGame.getIndexOfLastLevel(); i++) {
            if (!progressManager.isLevelLocked(i)) signature++;
            if (progressManager.isLevelComplete(i)) signature += 1000;
        }
        return signature;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public void destroy() {
        // Drag state is cleared so a half-finished swipe does not carry over to the next show.
        appearFactor.destroy(1, 3);
        touched = false;
        dragDelta = 0;
    }


    /**
     * Panels are redrawn only if the campaign state changed since they were drawn.
     */
    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);
        // Any tap highlight left from the last visit is cleared.
        selectionFactor.setValues(0, 0);
        selectionFactor.stop();
        int signature = getStateSignature();
        if (signature != stateSignature) {
            stateSignature = signature;
            for (int i = 0; i < panelsToRedraw.length; i++) {
                panelsToRedraw[i] = true;
            }
            // Jumps straight to the panel holding the first open level. Because panelOffset is set
            // too, no slide is shown.
            currentPanelIndex = getFirstOpenLevel() / LEVELS_ON_PANEL;
            panelOffset = currentPanelIndex * getPanelStep();
        }
    }


    private int getFirstOpenLevel() {
        CampaignProgressManager progressManager = CampaignProgressManager.getInstance();
        for (int i = 0; i <= YioGdxGame.getIndexOfLastLevel(); i++) {
            if (progressManager.isLevelComplete(i)) continue;
            if (progressManager.isLevelLocked(i)) continue;
            return i;
        }
        // If every level is complete or locked, the last level is used.
        return YioGdxGame.getIndexOfLastLevel();
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches are taken only once fully appeared.
        if (appearFactor.get() < 1) return false;
        currentTouch.set(screenX, screenY);
        // touched is stored even when false, so a press outside makes the later drag and up events
        // ignored.
        touched = isTouchInsideRectangle(currentTouch, position);
        if (!touched) return false;
        initialTouch.setBy(currentTouch);
        dragDelta = 0;
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return false;
        currentTouch.set(screenX, screenY);
        // Only horizontal movement counts.
        dragDelta = currentTouch.x - initialTouch.x;
        return true;
    }


    /**
     * A swipe of more than a tenth of the screen width turns the panel; a touch that hardly moved
     * is a tap. Either way the panels then ease back from where the finger left them.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;
        touched = false;
        currentTouch.set(screenX, screenY);
        float delta = currentTouch.x - initialTouch.x;
        // Folding the swipe into panelOffset keeps the panels where the finger left them, and
        // movePanelOffset then eases them on. For example, offset 0 with a drag of -80 becomes
        // offset 80.
        panelOffset -= delta;
        dragDelta = 0;
        updatePanelPositions();
        // On a 1000-wide screen, a move over 100 turns the panel and one under 30 is a tap;
        // anything between does neither.
        if (Math.abs(delta) > 0.1f * GraphicsYio.width) {
            // Dragging left (delta < 0) goes to the next panel.
            swipePanel(delta < 0 ? 1 : -1);
        } else if (Math.abs(delta) < 0.03f * GraphicsYio.width) {
            onTap();
        }
        return true;
    }


    private void swipePanel(int direction) {
        currentPanelIndex += direction;
        // Clamped to the existing panels, so a swipe past either end stays put.
        if (currentPanelIndex < 0) currentPanelIndex = 0;
        if (currentPanelIndex > pos.length - 1) currentPanelIndex = pos.length - 1;
    }


    private void onTap() {
        RectangleYio panel = pos[currentPanelIndex];
        float size = 2 * iconRadius;
        // floor makes touches left of or below the grid negative, so the range check rejects them.
        // The panel position is the one just refreshed in touchUp.
        int indexX = (int) Math.floor((currentTouch.x - panel.x - horOffset) / size);
        int indexY = (int) Math.floor((currentTouch.y - panel.y - verOffset) / size);
        if (indexX < 0 || indexX >= COLUMNS || indexY < 0 || indexY >= ROWS) return;

        // Rows are flipped back to level order. For example, indexY 5 and indexX 0 on panel 0 give
        // level 0.
        int levelIndex = currentPanelIndex * LEVELS_ON_PANEL + (ROWS - 1 - indexY) * COLUMNS + indexX;
        if (levelIndex > YioGdxGame.getIndexOfLastLevel()) return;

        selIndexX = indexX;
        selIndexY = indexY;
        selectedPanelIndex = currentPanelIndex;
        // The highlight plays even on a locked level, which then only flashes and does not start.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 3);

        if (CampaignProgressManager.getInstance().isLevelLocked(levelIndex)) return;
        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        startLevel(levelIndex);
    }


    private void startLevel(int levelIndex) {
        LoadingParameters parameters = new LoadingParameters();
        // The level index is passed under the key "level".
        parameters.addParameter("level", levelIndex);
        menuControllerYio.yioGdxGame.loadingManager.startLoading(LoadingParameters.TYPE_CAMPAIGN_LEVEL, parameters);
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderLevelSelector;
    }

}
