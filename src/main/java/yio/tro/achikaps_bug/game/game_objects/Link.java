/*
 * Represents a connection between two planets and drives its per-frame state. The constructor sets
 * the speed multiplier from the type and starts the solid-state fade-in. It measures the link's
 * length and angle, lays a chain of invisible planets along the segment into the planets position
 * map, and checks nearby motivators. move advances the fade-in and a periodic thickness pulse
 * fired through repeatTickle. After collapse, move also slides the first end towards the second.
 * The link is saved and encoded by the ids of its two planets.
 */
package yio.tro.achikaps_bug.game.game_objects;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Motivator;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class Link extends GameObject implements EncodeableYio {

	/**
	 * Reference length for lengthRate: on a screen 1000 wide it is 350, so a link 700 long gets a
	 * lengthRate of 2.
	 */
	public static final float NORMAL_LENGTH = 0.35f * Gdx.graphics.getWidth();
	public static final float BUILD_DISTANCE = 0.40f * GraphicsYio.width;
	Planet planetOne, planetTwo;
	float lengthRate, visibilityRadius;
	public double viewAngle;
	public float viewLength;
	GameController gameController;
	FactorYio collapseFactor;
	public boolean collapsing;
	public boolean inSolidState;
	FactorYio solidStateFactor;
	/**
	 * The planet being removed when collapse began; move interpolates from its position.
	 */
	Planet collapseStartPlanet;
	float speedMultiplier; // number >= 1
	public float renderAngle;
	int type;
	ArrayList<InvisibleLinkPlanet> invisiblePlanets;
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_FAST = 1;
	FactorYio thicknessFactor; // with this Link can become thinner
	RepeatYio<Link> repeatTickle;
	boolean motivated;
	public ArrayList<PosMapObjectYio> nearbyMotivators;


	public Link(Planet planetOne, Planet planetTwo, int type) {
		this.planetOne = planetOne;
		this.planetTwo = planetTwo;
		setType(type);
		// gameController must be set before initInvisiblePlanets and updateMotivatedState below,
		// which both read it; subclass overrides of initRepeats and initInvisiblePlanets run while
		// this constructor is still executing.
		gameController = planetOne.gameController;
		collapseFactor = new FactorYio();
		collapsing = false;
		inSolidState = false; // link is not solid at first
		solidStateFactor = new FactorYio();
		solidStateFactor.appear(1, 1);
		updateViewLength();
		initInvisiblePlanets(planetOne, planetTwo);
		thicknessFactor = new FactorYio();

		updateViewAngle();
		motivated = false;
		nearbyMotivators = null;
		
		initRepeats();
		updateMotivatedState();
	}
	
	
	void initRepeats() {
		repeatTickle = new RepeatYio<Link>(this, 200) {
			@Override
			public void performAction() {
				parent.tickle();
			}
		};
	}
	
	
	public void updateMotivatedState() {
		// The nearby motivator list is fetched once and reused; later calls only recheck the flags
		// of those motivators, and onMotivatedStateChanged runs only when the result flips.
		if (nearbyMotivators == null) updateNearbyMotivators();
		
		boolean lastState = motivated;
		
		motivated = false;
		
		for (PosMapObjectYio posMapObjectYio : nearbyMotivators) {
			Motivator motivator = (Motivator) posMapObjectYio;
			// One alive, active motivator in work mode 1 is enough to mark the link motivated.
			if (motivator.isAlive() && motivator.isActive() && motivator.workMode == 1) {
				motivated = true;
				break;
			}
		}
		
		if (lastState != motivated) {
			onMotivatedStateChanged();
		}
	}
	
	
	private void onMotivatedStateChanged() {
	}


	public boolean isMotivated() {
		return motivated;
	}
	
	
	void updateNearbyMotivators() {
		gameController.planetsManager.motivationMap.updateNearbyMotivators(this);
	}
	
	
	public void updateViewLength() {
		viewLength = (float) planetOne.distanceTo(planetTwo);
		// Half the length is the margin isVisible uses, so the link counts as visible when either
		// end lies within that distance of the view frame.
		visibilityRadius = viewLength / 2;
		lengthRate =  viewLength / NORMAL_LENGTH;
	}
	
	
	protected void initInvisiblePlanets(Planet planetOne, Planet planetTwo) {
		invisiblePlanets = new ArrayList<InvisibleLinkPlanet>();
		
		InvisibleLinkPlanet initPlanet1 = new InvisibleLinkPlanet(gameController);
		initPlanet1.position.setBy(planetOne.position);
		InvisibleLinkPlanet initPlanet2 = new InvisibleLinkPlanet(gameController);
		initPlanet2.position.setBy(planetTwo.position);
		invisiblePlanets.add(initPlanet1);
		invisiblePlanets.add(initPlanet2);
		
		InvisibleLinkPlanet p1;
		InvisibleLinkPlanet p2;
		// Neighbouring points are split until no gap exceeds 1.5 default radii of sample 4.
		double targetDistance = 1.5 * gameController.sampleManager.getSample(4).defaultRadius;
		
		// Each pass halves every gap alike, so the while test only needs to check the first gap;
		// e.g. a link ten target distances long goes through gaps of 10, 5, 2.5, 1.25 and 0.625,
		// ending with 16 gaps and 17 points.
		do {
			// Walking backwards means an insertion at i + 1 never shifts the indices still to be
			// visited in this pass.
			for (int i = invisiblePlanets.size() - 2; i >= 0; i--) {
				p1 = invisiblePlanets.get(i);
				p2 = invisiblePlanets.get(i + 1);
			
				if (p1.distanceTo(p2) <= targetDistance) continue;
				
				InvisibleLinkPlanet newPlanet = new InvisibleLinkPlanet(gameController);
				newPlanet.setPosition((p1.position.x + p2.position.x) / 2, (p1.position.y + p2.position.y) / 2);
				newPlanet.viewRadius = newPlanet.radius;
				invisiblePlanets.add(i + 1, newPlanet);
			}
		} while (invisiblePlanets.get(0).distanceTo(invisiblePlanets.get(1)) > targetDistance);
		
		// drop the points at both ends and their neighbours
		invisiblePlanets.remove(invisiblePlanets.size() - 1);
		// The list always holds at least the two end points, so the two unguarded removals
		// succeed; for a short two-point link the list ends up empty and nothing is registered.
		invisiblePlanets.remove(invisiblePlanets.size() - 1);
		if (invisiblePlanets.size() > 0) invisiblePlanets.remove(0);
		if (invisiblePlanets.size() > 0) invisiblePlanets.remove(0);
		
		for (InvisibleLinkPlanet invisiblePlanet : invisiblePlanets) {
			gameController.planetsManager.posMapPlanets.addObject(invisiblePlanet);
		}
	}
	
	
	public boolean equals(Link anotherLink) {
		return equals(anotherLink.planetOne, anotherLink.planetTwo, anotherLink.type);
	}
	
	
	public boolean equals(Planet planet1, Planet planet2, int type) {
		// End order does not matter: a link from A to B equals one from B to A of the same type.
		return isConnectedTo(planet1) && isConnectedTo(planet2) && this.type == type;
	}
	
	
	@Override
	public void move() {
		if (!inSolidState) {
			solidStateFactor.move();
			if (solidStateFactor.get() == 1) inSolidState = true;
		}
		
		if (thicknessFactor.move()) {
			// Once the pulse started by tickle reaches 1, it is reset to 0.99 and switched to
			// destroy, so it turns back instead of staying at full.
			if (thicknessFactor.get() == 1) {
				thicknessFactor.setValues(0.99, 0);
				thicknessFactor.destroy(1, 1);
			}
		}
		
		repeatTickle.move();
		
		if (collapsing) {
			collapseFactor.move();
			// planetOne here is the PlatformPlanet made in collapse; its view position runs from
			// the removed planet's position to planetTwo's as collapseFactor goes from 0 to 1.
			planetOne.viewPosition.x = collapseStartPlanet.position.x + collapseFactor.get() * (planetTwo.position.x - collapseStartPlanet.position.x);
			planetOne.viewPosition.y = collapseStartPlanet.position.y + collapseFactor.get() * (planetTwo.position.y - collapseStartPlanet.position.y);
		}
	}


	private void tickle() {
		thicknessFactor.setDy(0);
		thicknessFactor.appear(0, 0.5);
	}


	public boolean isCompletelyCollapsed() {
		if (collapsing) {
			return collapseFactor.get() == 1;
		}
		return false;
	}


	public boolean isCollapsing() {
		return collapsing;
	}


	public void collapse(Planet deletedPlanet) {
		// the deleted planet ends up as planetOne, its stand-in then slides towards planetTwo
		
		collapsing = true;
		// The collapse animation restarts from 0, and the solid-state fade is zeroed and stopped
		// so the link leaves its solid state.
		collapseFactor.setValues(0, 0);
		collapseFactor.appear(3, 1.5);
		inSolidState = false;
		solidStateFactor.setValues(0, 0);
		solidStateFactor.stop();
		
		if (deletedPlanet == planetTwo) {
			// swap two planets
			Planet buffer = planetOne;
			planetOne = planetTwo;
			planetTwo = buffer;
		}
		
		// The removed planet is kept only as the start point; planetOne becomes a new
		// PlatformPlanet at that spot, and move drags that new planet's view position.
		collapseStartPlanet = planetOne;
		planetOne = new PlatformPlanet(gameController);
		planetOne.setPosition(collapseStartPlanet.position.x, collapseStartPlanet.position.y); // just set position of this one
	}


	public PointYio getViewPosOne() {
		return planetOne.viewPosition;
	}
	
	
	public PointYio getViewPosTwo() {
		return planetTwo.viewPosition;
	}
	
	
	public boolean isConnectedTo(Planet planet) {
		return (planetOne == planet) || (planetTwo == planet);
	}
	
	
	public void updateViewAngle() {
		viewAngle = planetOne.position.angleTo(planetTwo.position);
		// Converts radians to degrees for rendering, e.g. π/2 gives 90.
		renderAngle = (float) ((180 / Math.PI) * viewAngle);
	}


	public double getPositionOfPlanet(Planet planet) {
		// Returns the planet's parameter along the link: 0 for planetOne, 1 for planetTwo, -1 for
		// anything else. After collapse, the removed planet therefore gets -1.
		if (planet == planetOne) return 0;
		if (planet == planetTwo) return 1;
		System.out.println("Problem in Link.getPositionOfPlanet()");
		return -1;
	}

	
	@Override
	public boolean isVisible() {
		return gameController.isPosInViewFrame(planetOne.viewPosition, visibilityRadius) || gameController.isPosInViewFrame(planetTwo.viewPosition, visibilityRadius);
	}


	public Planet getOpposite(Planet selectedPlanet) {
		if (planetOne == selectedPlanet) return planetTwo;
		if (planetTwo == selectedPlanet) return planetOne;
		return null;
	}
	
	
	public double getLinkSpeedMultiplier() {
		if (motivated) {
			// A fast link that is also motivated moves at 1.5 × 1.5 = 2.25.
			return speedMultiplier * 1.5f;
		}
		return speedMultiplier;
	}
	

	public void setType(int type) {
		this.type = type;
		
		switch (type) {
		// TYPE_NORMAL and any unrecognised type both land here with multiplier 1.
		default:
			speedMultiplier = 1;
			break;
		case TYPE_FAST:
			speedMultiplier = 1.5f;
			break;
		}
	}
	
	
	public int getType() {
		return type;
	}
	
	
	public Planet getPlanetOne() {
		return planetOne;
	}
	
	
	public Planet getPlanetTwo() {
		return planetTwo;
	}
	
	
	@Override
	public void saveTo(NodeYio<String, String> node) {
		node.addChild("id", id);
		node.addChild("type", type);
		node.addChild("planet1_id", planetOne.getId());
		node.addChild("planet2_id", planetTwo.getId());
	}
	
	
	@Override
	public String encode() {
		int id1 = getPlanetOne().getId();
		int id2 = getPlanetTwo().getId();
		int type = getType();
		// Planet ids and then the type, separated by spaces, e.g. "3 7 1" for a fast link from
		// planet 3 to planet 7.
		return id1 + " " + id2 + " " + type;
	}


	@Override
	public void decode(String source) {
	}


	@Override
	public String toString() {
		String s = super.toString();
		return "[" + s.substring(s.indexOf("@")) + ": link]";
	}


	public ArrayList<InvisibleLinkPlanet> getInvisiblePlanets() {
		return invisiblePlanets;
	}


	public FactorYio getThicknessFactor() {
		return thicknessFactor;
	}


}
