/*
 * Runs a four-colour real-time strategy mini-game inside a menu interface element. Each appear()
 * rebuilds the whole round: a square play zone centred vertically, a sector map sized from it, one
 * base per colour near the corners, one touch area per colour and the per-colour build buttons.
 * Each move() tick advances units, effects, drag detectors, army senders, buttons and modules and
 * resolves combat, while RepeatYio timers spawn units from bases, refresh unit sectors, return
 * dead units to their pool and kill modules. A touch is routed by the touch area under it to that
 * colour's click and drag detectors: a click builds a module if a build button is selected and
 * otherwise sends the army, and a drag sends the army to the drag target.
 */
package yio.tro.achikaps_bug.menu.elements.udav;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;

public class UdavElement extends InterfaceElement{

    /**
     * Animation factor that drives both visibility and the size of the mask rectangle.
     */
    public FactorYio appearFactor;
    public RectangleYio backgroundPosition;
    /**
     * Square with side equal to the background width, centred vertically; recomputed in
     * updatePlayZone on every appear.
     */
    public RectangleYio playZone;
    /**
     * Rectangle scaled about the screen centre by appearFactor and reported as this element's
     * position.
     */
    public RectangleYio maskPosition;
    public ArrayList<UdavBase> baseList;
    ArrayList<UdavArmySender> armySendersList;
    public ArrayList<UdavUnit> unitList;
    PointYio tempPoint;
    public ArrayList<UdavTouchArea> touchAreas;
    public ArrayList<UdavEffect> effects;
    /**
     * Touch state is overwritten on each touchDown, touchDrag and touchUp before it is used.
     */
    PointYio currentTouch;
    UdavTouchArea currentTouchArea;
    UdavColor currentTouchColor;
    /**
     * One click detector per colour, so each player's gestures are tracked separately.
     */
    HashMap<UdavColor, ClickDetector> mapClickDetectors;
    private PmSectorIndex pmSectorIndex;
    float offsetBase;
    public PosMapYio posMap;
    /**
     * Side of one sector of posMap, a tenth of the play zone width; also scales the blood offset
     * on unit death.
     */
    private double sectorSize;
    RepeatYio<UdavElement> repeatRemoveDeadUnits;
    ObjectPoolYio<UdavUnit> poolUnits;
    /**
     * Per-colour cap checked by canBuildNewUnit before any unit is taken from the pool.
     */
    public static final int UNITS_LIMIT = 250;
    RepeatYio<UdavElement> repeatUpdatePosMap;
    ObjectPoolYio<UdavEffect> poolEffects;
    RepeatYio<UdavElement> repeatSpawnUnitsFromBases;
    public ArrayList<UdavButton> buttons;
    public ArrayList<UdavModule> modules;
    RepeatYio<UdavElement> repeatKillModules;
    public ArrayList<UdavLink> links;
    ObjectPoolYio<UdavLink> poolLinks;
    public ArrayList<UdavDragDetector> dragDetectors;


    /**
     * posMap stays null until appear() runs initPosMap, so move(), spawning and combat need an
     * appear() first.
     */
    public UdavElement(int id) {
        super(id);

        appearFactor = new FactorYio();
        backgroundPosition = new RectangleYio();
        playZone = new RectangleYio();
        maskPosition = new RectangleYio();
        baseList = new ArrayList<>();
        unitList = new ArrayList<>();
        tempPoint = new PointYio();
        touchAreas = new ArrayList<>();
        effects = new ArrayList<>();
        currentTouch = new PointYio();
        currentTouchArea = null;
        pmSectorIndex = new PmSectorIndex();
        modules = new ArrayList<>();
        links = new ArrayList<>();
        initButtons();
        initDragDetectors();
        initClickDetectors();
        initArmySenders();
        initRepeats();
        initPools();
    }


    /**
     * Creates one button for every (colour, action) pair, so getButton finds a match for any pair
     * of enum values.
     */
    private void initButtons() {
        buttons = new ArrayList<>();

        for (UdavColor color : UdavColor.values()) {
            for (UdavActionType actionType : UdavActionType.values()) {
                UdavButton udavButton = new UdavButton(this);
                udavButton.setActionType(actionType);
                udavButton.setColor(color);
                buttons.add(udavButton);
            }
        }
    }


    /**
     * Linear search by colour and action; returns null only for a pair that initButtons did not
     * create.
     */
    private UdavButton getButton(UdavColor color, UdavActionType actionType) {
        for (UdavButton button : buttons) {
            if (button.color != color || button.actionType != actionType) continue;
            return button;
        }

        return null;
    }


    /**
     * One army sender per colour, all starting inactive; resetArmySenders puts them back into this
     * state each round.
     */
    private void initArmySenders() {
        armySendersList = new ArrayList<>();

        UdavArmySender udavArmySender;
        for (UdavColor color : UdavColor.values()) {
            udavArmySender = new UdavArmySender(this);
            udavArmySender.setColor(color);
            udavArmySender.setActive(false);
            armySendersList.add(udavArmySender);
        }
    }


    private void initDragDetectors() {
        dragDetectors = new ArrayList<>();

        for (UdavColor color : UdavColor.values()) {
            addDragDetector(color);
        }
    }


    /**
     * Walks backwards so that removing index i never skips the element after it; dead units go
     * back to the pool for reuse by spawnUnit.
     */
    private void removeDeadUnits() {
        UdavUnit u;
        for (int i = unitList.size() - 1; i >= 0; i--) {
            u = unitList.get(i);
            if (u.isAlive()) continue;
            unitList.remove(i);
            poolUnits.add(u);
        }
    }


    private void addDragDetector(UdavColor color) {
        UdavDragDetector udavDragDetector = new UdavDragDetector(this);
        udavDragDetector.setColor(color);
        dragDetectors.add(udavDragDetector);
    }


    private void initClickDetectors() {
        mapClickDetectors = new HashMap<>();

        for (UdavColor color : UdavColor.values()) {
            mapClickDetectors.put(color, new ClickDetector());
        }
    }


    public ClickDetector getClickDetector(UdavColor color) {
        return mapClickDetectors.get(color);
    }


    public UdavDragDetector getDragDetector(UdavColor color) {
        for (UdavDragDetector dragDetector : dragDetectors) {
            if (dragDetector.color != color) continue;
            return dragDetector;
        }
        return null;
    }


    private void initRepeats() {
        // Each timer calls back into the element through parent; the second argument is the
        // period, so spawning (3) is the most frequent task and dead-unit cleanup (60) the least.
        repeatKillModules = new RepeatYio<UdavElement>(this, 12) {
            @Override
            public void performAction() {
                parent.checkToKillModules();
            }
        };
        repeatRemoveDeadUnits = new RepeatYio<UdavElement>(this, 60) {
            @Override
            public void performAction() {
                parent.removeDeadUnits();
            }
        };
        repeatUpdatePosMap = new RepeatYio<UdavElement>(this, 15) {
            @Override
            public void performAction() {
                parent.updatePosMap();
            }
        };
        repeatSpawnUnitsFromBases = new RepeatYio<UdavElement>(this, 3) {
            @Override
            public void performAction() {
                parent.spawnUnitsFromBases();
            }
        };
    }


    private void initPools() {
        // makeNewObject supplies a fresh instance bound to this element whenever the pool has none
        // to hand out; getNext takes objects and add returns them.
        poolLinks = new ObjectPoolYio<UdavLink>() {
            @Override
            public UdavLink makeNewObject() {
                return new UdavLink(UdavElement.this);
            }
        };
        poolEffects = new ObjectPoolYio<UdavEffect>() {
            @Override
            public UdavEffect makeNewObject() {
                return new UdavEffect(UdavElement.this);
            }
        };
        poolUnits = new ObjectPoolYio<UdavUnit>() {
            @Override
            public UdavUnit makeNewObject() {
                return new UdavUnit(UdavElement.this);
            }
        };
    }


    /**
     * Each call asks every base for one unit, placed at the base and aimed at a random direction
     * on a ring 1.15r to 2.05r from its centre; with r = 10 that is 11.5 to 20.5. spawnUnit yields
     * null once the colour is at the limit.
     */
    void spawnUnitsFromBases() {
        UdavBase base;
        for (UdavBase udavBase : baseList) {
            base = udavBase;
            tempPoint.setBy(base.position);
            tempPoint.relocateRadial(1.15 * base.radius + 0.9 * base.radius * YioGdxGame.random.nextDouble(), Yio.getRandomAngle());
            spawnUnit(base.color, base.position, tempPoint);
        }
    }


    /**
     * Dead units still in unitList are counted, so the cap covers them until removeDeadUnits
     * returns them to the pool.
     */
    boolean canBuildNewUnit(UdavColor color) {
        int q = countUnits(color);
        if (q >= UNITS_LIMIT) return false;

        return true;
    }


    /**
     * The drawn position starts at the spawn point while the logical position is the target, so
     * the two begin apart. The unit is added to posMap and placed in its sector at once rather
     * than waiting for the next updatePosMap. Returns null when the colour is at UNITS_LIMIT.
     */
    UdavUnit spawnUnit(UdavColor color, PointYio spawnPosition, PointYio targetPosition) {
        if (!canBuildNewUnit(color)) return null;
        UdavUnit u = poolUnits.getNext();
        u.setColor(color);
        u.viewPosition.setBy(spawnPosition);
        u.setPosition(targetPosition);

        posMap.addObject(u);
        posMap.updateObjectPos(u);

        unitList.add(u);
        return u;
    }


    /**
     * The unit's sector is refreshed before it is taken out of posMap. Blood lands at a random
     * offset of up to a quarter of a sector; with a 1000 px play zone that is up to 25 px.
     */
    public void onUnitDeath(UdavUnit unit) {
        posMap.updateObjectPos(unit);
        posMap.removeObject(unit);

        tempPoint.setBy(unit.viewPosition);
        tempPoint.relocateRadial(sectorSize * YioGdxGame.random.nextDouble() * 0.25, Yio.getRandomAngle());

        MenuRender.renderUdavElement.addNewBloodToBackground(tempPoint);
    }


    int countUnits(UdavColor color) {
        int c = 0;
        for (UdavUnit udavUnit : unitList) {
            if (udavUnit.color != color) continue;
            c += 1;
        }
        return c;
    }


    /**
     * Radius grows with the square root of the army size, so the area grows linearly: 100 units
     * give 0.015 × 10 = 0.15 of the screen width, and the result is capped at 0.3 of the width.
     */
    float getArmyRadius(UdavColor color) {
        int q = countUnits(color);
        if (q == 0) {
            return 0.0f;
        } else {
            float radius = (float) (0.015f * Math.sqrt(q) * GraphicsYio.width);
            if (radius > 0.3f * GraphicsYio.width) {
                radius = 0.3f * GraphicsYio.width;
            }

            return radius;
        }
    }


    /**
     * Every unit of the colour gets its own random point in a disc around the target. Taking the
     * square root of the uniform number spreads the points evenly over the disc's area instead of
     * bunching them at the centre. A zero radius means no units, so it returns early.
     */
    void sendArmy(UdavColor color, PointYio targetPoint) {
        float radius = getArmyRadius(color);
        if (radius == 0) return;

        for (UdavUnit unit : unitList) {
            if (unit.color != color) continue;

            tempPoint.setBy(targetPoint);
            double len = Math.sqrt(YioGdxGame.random.nextDouble()) * radius;
            tempPoint.relocateRadial(len, Yio.getRandomAngle());

            // tempPoint is reused for every unit; it is passed as plain coordinates.
            unit.setTarget(tempPoint.x, tempPoint.y);
        }
    }


    /**
     * Only runs on its timer, so a unit's sector can lag its real position between refreshes.
     */
    private void updatePosMap() {
        for (UdavUnit unit : unitList) {
            posMap.updateObjectPos(unit);
        }
    }


    /**
     * Combat runs after the sector refresh so it sees current sectors. Units killed in combat
     * remain in unitList until repeatRemoveDeadUnits fires, which is why every loop that matters
     * checks isAlive.
     */
    @Override
    public void move() {
        appearFactor.move();
        updateMaskPosition();
        moveUnits();
        repeatSpawnUnitsFromBases.move();
        repeatUpdatePosMap.move();
        moveEffects();
        moveDragDetectors();
        checkForCombat();
        repeatRemoveDeadUnits.move();
        moveArmySenders();
        moveButtons();
        moveModules();
    }


    /**
     * Walks from the end, so the indices stay valid if a module leaves the list while it is being
     * killed (onModuleDeath removes it).
     */
    void checkToKillModules() {
        UdavModule module;
        for (int i = modules.size() - 1; i >= 0; i--) {
            module = modules.get(i);
            if (!module.isReadyToDie()) continue;
            module.kill();
        }
    }


    /**
     * Uses a for-each loop, so module.move() must not add or remove modules.
     */
    private void moveModules() {
        for (UdavModule module : modules) {
            module.move();
        }

        repeatKillModules.move();
    }


    /**
     * The logical position is the touch point clamped into the play zone, while the drawn position
     * starts at the base of the same colour. This needs a base of that colour, which createBases
     * provides for the four colours it places.
     */
    UdavModule spawnModule(UdavColor color, UdavActionType actionType, double x, double y) {
        UdavModule module = new UdavModule(this);
        module.setActionType(actionType);
        module.setColor(color);
        module.position.set(x, y);
        module.limitByPlayZone();
        module.viewPosition.setBy(getBase(color).position);
        modules.add(module);
        return module;
    }


    private void moveButtons() {
        for (UdavButton button : buttons) {
            button.move();
        }
    }


    private void moveArmySenders() {
        for (UdavArmySender udavArmySender : armySendersList) {
            udavArmySender.move();
        }
    }


    private void moveDragDetectors() {
        for (UdavDragDetector dragDetector : dragDetectors) {
            dragDetector.move();
        }
    }


    /**
     * Checks pairs only within one sector, so units on opposite sides of a sector border never
     * fight until a refresh puts them in the same sector.
     */
    private void checkForCombat() {
        for (int i = 0; i < posMap.width; i++) {
            for (int j = 0; j < posMap.height; j++) {
                ArrayList<PosMapObjectYio> objects = posMap.getSector(i, j);
                if (objects.size() == 0) continue;

                checkForUnitsCombat(objects);
            }
        }
    }


    /**
     * Finds the first alive pair of different colours closer than five times u1's radius (radius 4
     * gives 20), kills both and stops. At most one pair per sector dies per tick. Objects that are
     * not units are skipped.
     */
    private boolean checkForUnitsCombat(ArrayList<PosMapObjectYio> objects) {
        PosMapObjectYio posMapObjectYio1, posMapObjectYio2;
        UdavUnit u1, u2;
        float d, maxD;
        for (int i = 0; i < objects.size(); i++) {
            posMapObjectYio1 = objects.get(i);
            if (!(posMapObjectYio1 instanceof UdavUnit)) continue;
            u1 = (UdavUnit) posMapObjectYio1;
            if (!u1.isAlive()) continue;

            for (int j = i + 1; j < objects.size(); j++) {
                posMapObjectYio2 = objects.get(j);
                if (!(posMapObjectYio2 instanceof UdavUnit)) continue;
                u2 = (UdavUnit) posMapObjectYio2;
                if (!u2.isAlive()) continue;

                if (u1.color == u2.color) continue;

                d = u1.viewPosition.distanceTo(u2.viewPosition);
                maxD = 5 * u1.radius;
                if (d > maxD) continue;

                u1.kill();
                u2.kill();
                return true;
            }
        }

        return false;
    }


    private void moveEffects() {
        for (UdavEffect effect : effects) {
            effect.move();
        }
    }


    private void moveUnits() {
        for (UdavUnit udavUnit : unitList) {
            udavUnit.move();
        }
    }


    /**
     * On a 1080 × 1920 screen this gives a 1080 × 1080 zone with y = 960 − 540 = 420.
     */
    private void updatePlayZone() {
        playZone.setBy(backgroundPosition);
        playZone.height = playZone.width;
        playZone.y = GraphicsYio.height / 2 - playZone.height / 2;
    }


    /**
     * With factor 0.5 on a 1080 × 1920 screen the mask is 540 × 960 at (270, 480); at factor 1 it
     * covers the whole screen.
     */
    private void updateMaskPosition() {
        maskPosition.width = appearFactor.get() * GraphicsYio.width;
        maskPosition.height = appearFactor.get() * GraphicsYio.height;
        maskPosition.x = GraphicsYio.width / 2 - appearFactor.get() * GraphicsYio.width / 2;
        maskPosition.y = GraphicsYio.height / 2 - appearFactor.get() * GraphicsYio.height / 2;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return maskPosition;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(2, 1.3);
    }


    /**
     * The factor is reset to zero before it animates, and the round restarts on every appearance.
     */
    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(2, 1.5);
        onAppear();
    }


    /**
     * Order matters: the play zone needs the background, the sector map needs the play zone, and
     * bases need both the play zone and offsetBase.
     */
    private void onAppear() {
        updateBackgroundPosition();
        updatePlayZone();
        updateMetrics();
        initPosMap();
        startGame();
    }


    /**
     * A new map is built each round; the units that were registered in the old one are returned to
     * their pool by clear().
     */
    private void initPosMap() {
        sectorSize = 0.1 * playZone.width;
        posMap = new PosMapYio(playZone, sectorSize);
    }


    /**
     * Distance of each base from its two nearest play zone edges.
     */
    private void updateMetrics() {
        offsetBase = 0.12f * GraphicsYio.width;
    }


    /**
     * Bases and touch areas are rebuilt before clear() returns the previous round's units, effects
     * and links to their pools and wipes the frame-buffer region.
     */
    private void startGame() {
        createBases();
        createTouchAreas();
        clear();
        appearButtons();
    }


    /**
     * padding is negative, so -padding - spacing = -0.08w puts the red and green rows below the
     * zone's lower y, and w + padding + spacing = 1.08w puts yellow and blue above it. With w =
     * 1000, red buttons sit at x = 80, 180 and 280, and green ones are mirrored at 920, 820 and
     * 720.
     */
    private void appearButtons() {
        float padding = -0.02f * GraphicsYio.width;
        float spacing = 0.1f * GraphicsYio.width;
        float w = playZone.width;

        alignButton(UdavColor.red, UdavActionType.farm, padding + spacing, -padding - spacing);
        alignButton(UdavColor.red, UdavActionType.barracks, padding + 2 * spacing, -padding - spacing);
        alignButton(UdavColor.red, UdavActionType.tower, padding + 3 * spacing, -padding - spacing);

        alignButton(UdavColor.green, UdavActionType.farm, w - padding - spacing, -padding - spacing);
        alignButton(UdavColor.green, UdavActionType.barracks, w - padding - 2 * spacing, -padding - spacing);
        alignButton(UdavColor.green, UdavActionType.tower, w - padding - 3 * spacing, -padding - spacing);

        alignButton(UdavColor.yellow, UdavActionType.farm, padding + spacing, w + padding + spacing);
        alignButton(UdavColor.yellow, UdavActionType.barracks, padding + 2 * spacing, w + padding + spacing);
        alignButton(UdavColor.yellow, UdavActionType.tower, padding + 3 * spacing, w + padding + spacing);

        alignButton(UdavColor.blue, UdavActionType.farm, w - padding - spacing, w + padding + spacing);
        alignButton(UdavColor.blue, UdavActionType.barracks, w - padding - 2 * spacing, w + padding + spacing);
        alignButton(UdavColor.blue, UdavActionType.tower, w - padding - 3 * spacing, w + padding + spacing);

        for (UdavButton button : buttons) {
            button.appear();
        }
    }


    /**
     * Offsets are relative to the play zone origin; every pair exists because initButtons creates
     * all of them.
     */
    private void alignButton(UdavColor color, UdavActionType actionType, double x, double y) {
        UdavButton button = getButton(color, actionType);
        button.setPosition(playZone.x + x, playZone.y + y);
    }


    /**
     * Units, effects and links go back to their pools, while modules are simply dropped.
     */
    private void clear() {
        clearUnits();
        clearEffects();
        resetArmySenders();
        clearModules();
        clearLinks();
        MenuRender.renderUdavElement.clearFbRegion();
    }


    private void clearLinks() {
        for (UdavLink link : links) {
            poolLinks.add(link);
        }

        links.clear();
    }


    private void clearModules() {
        modules.clear();
    }


    /**
     * Senders are deactivated rather than recreated, since armySendersList is built only once in
     * the constructor.
     */
    private void resetArmySenders() {
        for (UdavArmySender sender : armySendersList) {
            sender.setActive(false);
        }
    }


    private void clearEffects() {
        for (UdavEffect effect : effects) {
            poolEffects.add(effect);
        }

        effects.clear();
    }


    private void clearUnits() {
        for (UdavUnit udavUnit : unitList) {
            poolUnits.add(udavUnit);
        }

        unitList.clear();
    }


    /**
     * Grid cells match the base corners: red (0,0) is low x and low y, green (1,0), blue (1,1) and
     * yellow (0,1), as in createBases.
     */
    private void createTouchAreas() {
        touchAreas.clear();

        addTouchArea(UdavColor.red, 0, 0);
        addTouchArea(UdavColor.green, 1, 0);
        addTouchArea(UdavColor.blue, 1, 1);
        addTouchArea(UdavColor.yellow, 0, 1);
    }


    private void addTouchArea(UdavColor color, int i, int j) {
        UdavTouchArea udavTouchArea = new UdavTouchArea(this);
        udavTouchArea.setColor(color);
        udavTouchArea.setPosition(i, j);
        touchAreas.add(udavTouchArea);
    }


    /**
     * Bases are inset by offsetBase from the corners of the zone. The drawn position is then
     * copied from the logical one so that no base starts displaced.
     */
    private void createBases() {
        baseList.clear();

        UdavBase base;

        base = new UdavBase(this);
        base.setColor(UdavColor.red);
        base.position.x = playZone.x + offsetBase;
        base.position.y = playZone.y + offsetBase;
        baseList.add(base);

        base = new UdavBase(this);
        base.setColor(UdavColor.green);
        base.position.x = playZone.x + playZone.width - offsetBase;
        base.position.y = playZone.y + offsetBase;
        baseList.add(base);

        base = new UdavBase(this);
        base.setColor(UdavColor.blue);
        base.position.x = playZone.x + playZone.width - offsetBase;
        base.position.y = playZone.y + playZone.height - offsetBase;
        baseList.add(base);

        base = new UdavBase(this);
        base.setColor(UdavColor.yellow);
        base.position.x = playZone.x + offsetBase;
        base.position.y = playZone.y + playZone.height - offsetBase;
        baseList.add(base);

        for (UdavBase udavBase : baseList) {
            udavBase.viewPosition.setBy(udavBase.position);
        }
    }


    /**
     * Also drops every link that touches the dead module, returning those links to the pool.
     */
    void onModuleDeath(UdavModule module) {
        modules.remove(module);
        removeLinks(module);
    }


    /**
     * Returns null for a colour without a base; spawnModule, findClosestModule and onModulePlanted
     * use the result without a check.
     */
    public UdavBase getBase(UdavColor color) {
        for (UdavBase base : baseList) {
            if (base.color != color) continue;
            return base;
        }
        return null;
    }


    private void updateBackgroundPosition() {
        backgroundPosition.x = 0 * GraphicsYio.width;
        backgroundPosition.y = 0 * GraphicsYio.height;
        backgroundPosition.width = GraphicsYio.width;
        backgroundPosition.height = GraphicsYio.height;
    }


    /**
     * Visible during the whole destroy animation, until the factor reaches zero.
     */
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


    /**
     * Returns the first area that reports the point as touched, or null when the point lies
     * outside all of them.
     */
    public UdavTouchArea getTouchArea(PointYio touchPoint) {
        for (UdavTouchArea touchArea : touchAreas) {
            if (!touchArea.isTouched(touchPoint)) continue;
            return touchArea;
        }

        return null;
    }


    private void updateCurrentTouchArea() {
        currentTouchArea = getTouchArea(currentTouch);
    }


    private void updateCurrentTouchColor() {
        currentTouchColor = null;

        if (currentTouchArea != null) {
            currentTouchColor = currentTouchArea.color;
        }
    }


    /**
     * Detectors get the event only for the colour whose area holds the touch, while buttons and
     * bases are tested at every touch. Always returns true.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        updateCurrentTouchArea();
        updateCurrentTouchColor();

        if (currentTouchArea != null) {
            getClickDetector(currentTouchColor).onTouchDown(currentTouch);
            getDragDetector(currentTouchColor).onTouchDown(currentTouch);
        }

        checkToSelectButtons();

        for (UdavBase base : baseList) {
            if (!base.isTouched(currentTouch)) continue;
            onBaseTouchDown(base);
        }

        return true;
    }


    /**
     * Touching an unselected button clears every selection of its colour first, then selects it; a
     * touched button that is already selected just gets select() again.
     */
    private void checkToSelectButtons() {
        for (UdavButton button : buttons) {
            if (button.isTouched(currentTouch)) {
                if (!button.selected) {
                    deselectSomeButtons(button.color);
                }

                button.select();
            }
        }
    }


    private void deselectSomeButtons(UdavColor filterColor) {
        for (UdavButton button : buttons) {
            if (button.color != filterColor) continue;

            button.selected = false;
        }
    }


    private void onBaseTouchDown(UdavBase base) {
        addEffect(base.position, 1.5f * base.radius);
    }


    private void addEffect(PointYio position, float radius) {
        UdavEffect effect = poolEffects.getNext();
        effect.position.setBy(position);
        effect.setRadius(radius);
        effects.add(effect);
    }


    private void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }


    /**
     * The area is looked up again on each drag, so a finger that crosses into another colour's
     * area feeds that colour's detectors.
     */
    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        updateCurrentTouch(screenX, screenY);
        updateCurrentTouchArea();
        updateCurrentTouchColor();

        if (currentTouchArea != null) {
            getClickDetector(currentTouchColor).onTouchDrag(currentTouch);
            getDragDetector(currentTouchColor).onTouchDrag(currentTouch);
        }

        return true;
    }


    /**
     * A click takes priority over a drag. When the release point is outside every area, neither
     * detector gets the touchUp.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        updateCurrentTouchArea();
        updateCurrentTouchColor();

        if (currentTouchArea != null) {
            getClickDetector(currentTouchColor).onTouchUp(currentTouch);
            getDragDetector(currentTouchColor).onTouchUp(currentTouch);

            if (getClickDetector(currentTouchColor).isClicked()) {
                onClick();
            } else if (getDragDetector(currentTouchColor).isDetected()) {
                onDragged();
            }
        }

        return true;
    }


    /**
     * The army is moved toward the drag detector's target point, and the same point is passed to
     * that colour's sender.
     */
    private void onDragged() {
        PointYio targetPoint = getDragDetector(currentTouchColor).targetPoint;
        sendArmy(currentTouchColor, targetPoint);

        UdavArmySender armySender = getArmySender(currentTouchColor);
        armySender.setTarget(targetPoint);
    }


    UdavArmySender getArmySender(UdavColor color) {
        for (UdavArmySender armySender : armySendersList) {
            if (armySender.color != color) continue;
            return armySender;
        }

        return null;
    }


    /**
     * The first selected button of the colour decides the action; null means that a click sends
     * the army instead of building.
     */
    UdavActionType getSelectedAction(UdavColor color) {
        for (UdavButton button : buttons) {
            if (button.color != color) continue;
            if (!button.isSelected()) continue;
            return button.actionType;
        }

        return null;
    }


    private void onClick() {
        UdavActionType selectedAction = getSelectedAction(currentTouchColor);

        if (selectedAction != null) {
            applyAction(currentTouchColor, selectedAction, currentTouch);
        } else {
            sendArmy(currentTouchColor, currentTouch);
            getArmySender(currentTouchColor).setTarget(currentTouch);
        }
    }


    /**
     * The three build types are the only cases and each places a module at the touch point; any
     * other action value does nothing.
     */
    private void applyAction(UdavColor color, UdavActionType selectedAction, PointYio pos) {
        switch (selectedAction) {
            case farm:
            case tower:
            case barracks:
                spawnModule(color, selectedAction, pos.x, pos.y);
                break;
        }
    }


    /**
     * Distance is measured to the module's edge (centre distance minus radius), and modules in
     * magnet mode are ignored. The base then competes last: a point 50 from a module of radius 10
     * scores 40, and one 60 from a base of radius 30 scores 30, so the base wins.
     */
    UdavModule findClosestModule(UdavColor color, PointYio pos) {
        UdavModule result = null;
        double smallestDistance = 0, currentDistance;

        for (UdavModule module : modules) {
            if (module.color != color) continue;
            if (module.inMagnetMode()) continue;

            currentDistance = pos.distanceTo(module.position) - module.radius;

            if (result == null || currentDistance < smallestDistance) {
                result = module;
                smallestDistance = currentDistance;
            }
        }

        UdavBase base = getBase(color);
        currentDistance = pos.distanceTo(base.position) - base.radius;
        if (result == null || currentDistance < smallestDistance) result = base;

        return result;
    }


    /**
     * Links come from the pool and are owned by the links list until removeLinks or clearLinks
     * returns them.
     */
    void addLink(UdavModule one, UdavModule two) {
        UdavLink link = poolLinks.getNext();
        link.setOne(one);
        link.setTwo(two);
        links.add(link);
    }


    /**
     * Iterates backwards so that index removal keeps the remaining indices valid.
     */
    void removeLinks(UdavModule module) {
        UdavLink link;
        for (int i = links.size() - 1; i >= 0; i--) {
            link = links.get(i);
            if (!link.contains(module)) continue;
            links.remove(i);
            poolLinks.add(link);
        }
    }


    /**
     * Links the module to every same-colour module whose centre lies within three times their
     * summed radii (radii 10 and 12 give 66). It also links the module to its base when it lies
     * within twice the base radius.
     */
    void onModulePlanted(UdavModule module) {
        float d;

        for (UdavModule otherModule : modules) {
            if (otherModule.color != module.color) continue;

            d = module.position.distanceTo(otherModule.position);
            if (d > 3 * (module.radius + otherModule.radius)) continue;
            addLink(otherModule, module);
        }

        UdavBase base = getBase(module.color);
        d = module.position.distanceTo(base.position);
        if (d < 2 * base.radius) addLink(base, module);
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
        return MenuRender.renderUdavElement;
    }
}
