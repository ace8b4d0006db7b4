/*
 * Models a proposed link between two planets or planet plans. Validity comes from the link's
 * length and from points sampled along the segment against nearby planets in the position map. The
 * link is drawn as a dash line that a repeat keeps refreshing. It creates no invisible planets and
 * always has the normal type. It can be saved only when neither end is a PlanetPlan.
 */
package yio.tro.achikaps_bug.game.game_objects;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PairPointYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;

public class LinkPlan extends Link {

	ArrayList<Planet> nearbyPlanets;
	PosMapLooper looperAddNearbyPlanets;
	PmSectorIndex sectorIndex;
	double dashLength;
	ArrayList<PairPointYio> dashLine;
	RepeatYio repeatUpdateDashLine;
	public boolean valid, onTopOfAnotherLink;
	
	
	public LinkPlan(Planet planetOne, Planet planetTwo) {
		super(planetOne, planetTwo, TYPE_NORMAL);
		
		nearbyPlanets = new ArrayList<Planet>();
		sectorIndex = new PmSectorIndex();
		// Each dash is 2% of the screen width long, and the gaps between dashes are the same
		// length.
		dashLength = 0.02 * Gdx.graphics.getWidth();
		dashLine = new ArrayList<PairPointYio>();
		valid = true;
		onTopOfAnotherLink = false;
		
		initLoopers();
		updateValidState();
	}
	
	
	@Override
	void initRepeats() {
		super.initRepeats();
		
		// The base constructor calls this override before the LinkPlan constructor body, so the
		// dash-line repeat already exists by then and must not be reassigned there.
		repeatUpdateDashLine = new RepeatYio<LinkPlan>(this, 10) {
			@Override
			public void performAction() {
				parent.updateDashLine();
			}
		};
	}


	private void initLoopers() {
		looperAddNearbyPlanets = new PosMapLooper<LinkPlan>(this, 2) {
			@Override
			public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
				parent.addToNearbyPlanets(posMapObjects);
			}
		};
	}
	
	
	public void onConnectedPlanetPlanRelocated() {
		updateValidState();
	}
	
	
	public void updateOnTopOfAnotherLinkState() {
		onTopOfAnotherLink = planetOne.isLinkedTo(planetTwo);
	}
	
	
	private void addToNearbyPlanets(ArrayList<PosMapObjectYio> posMapObjects) {
		for (PosMapObjectYio posMapObjectYio : posMapObjects) {
			// The plan itself is skipped so it never counts as one of its own nearby planets.
			if (posMapObjectYio == this) continue;
			
			Yio.addByIterator(nearbyPlanets, posMapObjectYio);
		}
	}
	
	
	private void updateNearbyPlanets() {
		updateSectorIndex();
		nearbyPlanets.clear();
		looperAddNearbyPlanets.forNearbySectors(gameController.planetsManager.posMapPlanets, sectorIndex);
	}


	private void updateSectorIndex() {
		gameController.planetsManager.posMapPlanets.transformCoorToIndex(planetOne.position, sectorIndex);
	}


	private boolean isLengthValid() {
		return planetOne.distanceTo(planetTwo) < 0.36f * GraphicsYio.width;
	}


	private void updateValidState() {
		// Real planets that are already linked leave valid unchanged; this method only ever clears
		// valid, which starts true and is raised again only by setValid.
		if (arePlanetsAlreadyConnected()) return;
		
		if (!isLengthValid()) {
			valid = false;
			return;
		}
		
		updateNearbyPlanets();
		
		// Samples are taken at steps of a tenth of the distance from planetOne; e.g. for 300 units
		// they sit at offsets 0, 30, …, 270. The two end planets are excluded from the hit test.
		int n = 10;
		double delta = planetOne.distanceTo(planetTwo) / n;
		double angle = planetOne.angleTo(planetTwo);
		PointYio checkPoint = new PointYio();
		checkPoint.setBy(planetOne.position);
		
		for (int i = 0; i < n; i++) {
			if (doesPointCollideWithNearbyPlanets(checkPoint)) {
				valid = false;
				return;
			}
			checkPoint.relocateRadial(delta, angle);
		}
	}


	private boolean arePlanetsAlreadyConnected() {
		// With a plan at either end, the check for an existing link is skipped.
		if (planetOne instanceof PlanetPlan) return false;
		if (planetTwo instanceof PlanetPlan) return false;
		return planetOne.isLinkedTo(planetTwo);
	}


	private boolean doesPointCollideWithNearbyPlanets(PointYio checkPoint) {
		for (Planet planet : nearbyPlanets) {
			if (planet == planetOne) continue;
			if (planet == planetTwo) continue;
			
			if (checkPoint.fastDistanceTo(planet.position) < planet.getDefaultRadius()) return true;
		}
		
		return false;
	}


	@Override
	protected void initInvisiblePlanets(Planet planetOne, Planet planetTwo) {
		
	}


	public boolean canBeSaved() {
		if (planetOne instanceof PlanetPlan) return false;
		if (planetTwo instanceof PlanetPlan) return false;
		return true;
	}
	

	@Override
	public void move() {
		super.move();

		repeatUpdateDashLine.move();
	}
	
	
	void updateDashLine() {
		// Measures the gap between the two rims rather than between the centres.
		double length = planetOne.distanceTo(planetTwo) - planetOne.getRadius() - planetTwo.getRadius();
		if (length < 1) return;
		
		double angle = planetOne.angleTo(planetTwo);
		// Each dash takes dashLength plus an equal gap; e.g. with dashLength 10 and a gap of 85,
		// 85 / 20 gives 4, plus 1 makes 5 dashes. The + 1 keeps dashNumber at least 1, which the
		// index in checkToCutDashLine relies on.
		int dashNumber = (int) (length / (2 * dashLength)) + 1;
		checkToFillUpDashLine(dashNumber);
		checkToRemoveUnnecessaryDashes(dashNumber);
		formDashLine(angle);
		checkToCutDashLine(length, angle, dashNumber);
	}


	private void checkToRemoveUnnecessaryDashes(int dashNumber) {
		if (dashNumber < 1) return;
		ListIterator<PairPointYio> iterator = dashLine.listIterator();
		// Surplus dashes are removed from the front; formDashLine rewrites every remaining
		// position anyway.
		while (dashLine.size() > dashNumber) {
			iterator.next();
			iterator.remove();
		}
	}


	private void checkToCutDashLine(double length, double angle, int dashNumber) {
		// This is how far the last dash overshoots the far rim. With 5 dashes of length 10, the
		// last one ends at 90; for a gap of 85 the offset is 100 - 10 - 85 = 5, so that dash's end
		// is pulled back 5 onto the rim.
		double cutOffset = dashNumber * (2 * dashLength) - dashLength - length;
		if (cutOffset > 0) {
			PointYio end = dashLine.get(dashNumber - 1).two;
			end.relocateRadial(-cutOffset, angle);
		}
	}


	private void formDashLine(double angle) {
		double dashDeltaX = dashLength * Math.cos(angle);
		double dashDeltaY = dashLength * Math.sin(angle);
		
		// Dashes start on planetOne's rim and advance by two dash lengths each, one for the dash
		// and one for the gap.
		double currentX = planetOne.position.x + planetOne.getRadius() * Math.cos(angle);
		double currentY = planetOne.position.y + planetOne.getRadius() * Math.sin(angle);
		for (PairPointYio pairPointYio : dashLine) {
			pairPointYio.one.set(currentX, currentY);
			pairPointYio.two.set(currentX + dashDeltaX, currentY + dashDeltaY);
			currentX += 2 * dashDeltaX;
			currentY += 2 * dashDeltaY;
		}
		
		updateOnTopOfAnotherLinkState();
	}


	private void checkToFillUpDashLine(int dashNumber) {
		while (dashLine.size() < dashNumber) {
			// A fresh list iterator sits at index 0, so each new dash is inserted at the front.
			dashLine.listIterator().add(new PairPointYio());
		}
	}
	
	
	public void setValid(boolean valid) {
		this.valid = valid;
	}


	public ArrayList<PairPointYio> getDashLine() {
		return dashLine;
	}

}
