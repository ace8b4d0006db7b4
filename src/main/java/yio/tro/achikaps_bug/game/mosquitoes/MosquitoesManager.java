/*
 * Runs the mosquito threat as a three-state machine over MmState and owns the list of pooled
 * Mosquitoe objects. move(), gated by GameRules.mosquitoesEnabled, moves every mosquito and then
 * ticks several RepeatYio timers. Spawning and unit killing happen only while active, steering
 * toward biobaits only while dying, and dead-mosquito removal plus a return-to-sleep check run in
 * every state. setState is where transitions have side effects: entering active spawns a batch and
 * recomputes the kill interval, and entering sleep takes every biobait out of slay mode. Only the
 * state is saved, not the mosquitoes.
 */
package yio.tro.achikaps_bug.game.mosquitoes;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Biobait;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;

public class MosquitoesManager implements SavableYio, RestorableYio {

	public static final int INITIAL_SPAWN_QUANTITY = 10;
	public static final int SPAWN_FREQUENCY = 60;

	public ArrayList<Mosquitoe> mosquitoes;
	ObjectPoolYio<Mosquitoe> poolMosquitoes;
	GameController gameController;
	RepeatYio<MosquitoesManager> repeatSpawn;
	RepeatYio<MosquitoesManager> repeatRemoveDead;
	RepeatYio<MosquitoesManager> repeatKillUnits;
	RepeatYio<MosquitoesManager> repeatMoveToBait;
	RepeatYio<MosquitoesManager> repeatCheckDeactivate;
	MmState state;
	/**
	 * Scratch point reused by every spawn. setTarget copies its coordinates, so reusing it does
	 * not move mosquitoes that were already spawned.
	 */
	PointYio temp; // to calculate position


	public MosquitoesManager(GameController gameController) {
		this.gameController = gameController;

		mosquitoes = new ArrayList<>();
		temp = new PointYio();

		initPools();
		initRepeats();
	}


	private void initRepeats() {
		repeatSpawn = new RepeatYio<MosquitoesManager>(this, SPAWN_FREQUENCY) {
			@Override
			public void performAction() {
				parent.spawnRandomMosquitoe();
			}
		};

		repeatRemoveDead = new RepeatYio<MosquitoesManager>(this, 3 * 60) {
			@Override
			public void performAction() {
				parent.removeDeadMosquitoes();
			}
		};

		// Starts with an interval of 0. Every switch to active goes through setState, which calls
		// updateKillFrequency before this timer is first ticked in moveKill.
		repeatKillUnits = new RepeatYio<MosquitoesManager>(this, 0) {
			@Override
			public void performAction() {
				parent.killSomeRandomUnit();
			}
		};

		repeatMoveToBait = new RepeatYio<MosquitoesManager>(this, 30) {
			@Override
			public void performAction() {
				parent.moveToBait();
			}
		};

		repeatCheckDeactivate = new RepeatYio<MosquitoesManager>(this, 10) {
			@Override
			public void performAction() {
				parent.checkToDeactivate();
			}
		};
	}


	/**
	 * If no matching unit exists, nothing dies and the interval stays as it was.
	 */
	void killSomeRandomUnit() {
		Unit unit = findUnit();
		if (unit != null) {
			unit.kill();
			updateKillFrequency();
		}
	}


	/**
	 * Interval = 3600 / (units / 8). For example, 40 units gives 3600 / 5 = 720 ticks, so larger
	 * colonies lose units faster. The count includes every unit in the list, not only cultivators.
	 * With zero units the float division gives infinity, and the cast yields Integer.MAX_VALUE.
	 */
	private void updateKillFrequency() {
		float unitsQuantity = gameController.unitsManager.units.size();
		unitsQuantity /= 8;
		int killDelay = (int) (60.0f * 60.0f / unitsQuantity);
		repeatKillUnits.setFrequency(killDelay);
		repeatKillUnits.resetCountDown();
	}


	/**
	 * Returns the first alive cultivating unit in list order, so the same unit is picked each time
	 * until it dies.
	 */
	Unit findUnit() {
		for (Unit unit : gameController.unitsManager.units) {
			if (unit.getWorkgroup() != Workgroup.workgroupCultivate) continue;
			if (!unit.isAlive()) continue;

			return unit;
		}

		return null;
	}


	private void removeDeadMosquitoes() {
		Mosquitoe mosquitoe;
		// Iterates backwards so that removing an element does not shift the ones still to be
		// visited.
		for (int i = mosquitoes.size() - 1; i >= 0; i--) {
			mosquitoe = mosquitoes.get(i);
			if (!mosquitoe.isAlive()) {
				removeMosquitoe(mosquitoe);
			}
		}
	}


	private void spawnRandomMosquitoe() {
		Planet planet = gameController.planetsManager.getRandomLinkedPlanet();
		if (planet == null) return;

		temp.setBy(planet.position);
		// The spawn point lies at a random distance from the planet's centre, from 0 up to twice
		// its radius, in a random direction.
		temp.relocateRadial(2 * YioGdxGame.random.nextDouble() * planet.getRadius(), Yio.getRandomAngle());
		addMosquitoe().setTarget(temp);
	}


	private void initPools() {
		poolMosquitoes = new ObjectPoolYio<Mosquitoe>() {
			@Override
			public Mosquitoe makeNewObject() {
				return new Mosquitoe(MosquitoesManager.this);
			}
		};
	}


	/**
	 * Assigns the state directly, bypassing setState, so no spawning and no biobait calming happen
	 * here.
	 */
	public void defaultValues() {
		state = MmState.sleep;
		clearMosquitoes();
	}


	public void onEndCreation() {

	}


	public void clearMosquitoes() {
		for (Mosquitoe mosquitoe : mosquitoes) {
			poolMosquitoes.add(mosquitoe);
		}
		mosquitoes.clear();
	}


	public Mosquitoe addMosquitoe() {
		Mosquitoe mosquitoe = poolMosquitoes.getNext();
		mosquitoes.add(mosquitoe);
		return mosquitoe;
	}


	public void removeMosquitoe(Mosquitoe mosquitoe) {
		mosquitoes.remove(mosquitoe);
		poolMosquitoes.add(mosquitoe);
	}


	/**
	 * Not threatening when inactive, or when any player planet passes the same isNot(35) test that
	 * findClosestBiobait uses before casting to Biobait.
	 */
	public boolean isThreatening() {
		if (!isActive()) return false;

		for (Planet planet : gameController.planetsManager.playerPlanets) {
			if (planet.isNot(35)) continue;

			return false; // biobait found
		}

		return true;
	}


	public void move() {
		if (!GameRules.mosquitoesEnabled) return;

		moveMosquitoes();
		moveSpawn();
		repeatRemoveDead.move();
		moveKill();
		repeatMoveToBait.move();
		repeatCheckDeactivate.move();
	}


	private void checkToDeactivate() {
		if (state == MmState.sleep) return;
		// Only an active or dying swarm with no live mosquitoes left goes back to sleep. Scenario
		// event 15 is sent before the state changes.
		if (numberOfAliveMosquitoes() > 0) return;

		gameController.scenario.notifyAboutEvent(15);
		setState(MmState.sleep);
	}


	int numberOfAliveMosquitoes() {
		int q = 0;
		for (Mosquitoe mosquitoe : mosquitoes) {
			if (mosquitoe.isAlive()) {
				q++;
			}
		}
		return q;
	}


	/**
	 * At most one mosquito is baited per call, because the method returns after the first
	 * assignment. Ten unbaited mosquitoes therefore need ten firings of repeatMoveToBait.
	 */
	private void moveToBait() {
		if (state != MmState.dying) return;

		for (Mosquitoe mosquitoe : mosquitoes) {
			if (!mosquitoe.isAlive()) continue;
			if (mosquitoe.isInBaitMode()) continue;

			Biobait biobait = findClosestBiobait(mosquitoe);
			if (biobait != null) {
				mosquitoe.applyBait(biobait);
				return;
			}
		}

	}


	/**
	 * When the dying biobait is the last one, the swarm goes back to active, which spawns a fresh
	 * batch of 10 through setState.
	 */
	public void onBiobaitDeath(Biobait biobait) {
		if (state != MmState.dying) return;

		boolean foundOtherBiobaits = false;

		for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
			if (playerPlanet.isNot(35)) continue;
			if (playerPlanet == biobait) continue;

			foundOtherBiobaits = true;
			break;
		}

		if (!foundOtherBiobaits) {
			setState(MmState.active);
		}
	}


	Biobait findClosestBiobait(Mosquitoe mosquitoe) {
		Biobait best = null;
		double minDist = 0;

		for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
			if (playerPlanet.isNot(35)) continue;

			Biobait biobait = (Biobait) playerPlanet;
			if (!biobait.isInSlayMode()) continue;

			double cDist = biobait.distanceTo(mosquitoe);
			// minDist starts at 0 but is ignored until the first candidate is found, because of
			// the best != null check. Ties keep the earlier biobait.
			if (best != null && !(cDist < minDist)) continue;

			best = biobait;
			minDist = cDist;
		}

		return best;
	}


	private void moveKill() {
		if (!isActive()) return;

		repeatKillUnits.move();
	}


	public boolean isActive() {
		return state == MmState.active;
	}


	public boolean isSleeping() {
		return state == MmState.sleep;
	}


	private void moveSpawn() {
		if (!isActive()) return;

		repeatSpawn.move();
	}


	public void activate() {
		setState(MmState.active);
	}


	public void setState(MmState state) {
		// Setting the current state again does nothing, so a second activate() does not spawn
		// another batch.
		if (this.state == state) return;

		this.state = state;
		if (isActive()) {
			onActivated();
			updateKillFrequency();
		}
		if (isSleeping()) {
			onEnteredSleepMode();
		}
	}


	private void onEnteredSleepMode() {
		calmDownAllBioBaits();
	}


	private void calmDownAllBioBaits() {
		for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
			if (playerPlanet.isNot(35)) continue;

			Biobait biobait = (Biobait) playerPlanet;
			biobait.disableSlayMode();
		}
	}


	private void onActivated() {
		for (int i = 0; i < INITIAL_SPAWN_QUANTITY; i++) {
			spawnRandomMosquitoe();
		}
	}


	private void moveMosquitoes() {
		for (Mosquitoe mosquitoe : mosquitoes) {
			mosquitoe.move();
		}
	}


	@Override
	public void loadFrom(NodeYio<String, String> node) {
		// Reads the state by ordinal, so reordering the MmState constants would change how
		// existing saves load. The call goes through setState, so loading an active state from
		// another state spawns a new batch of 10 mosquitoes.
		setState(MmState.values()[node.getChild("state").getIntValue()]);
	}


	@Override
	public void updateReferences() {

	}


	@Override
	public void saveTo(NodeYio<String, String> node) {
		// Stores the enum ordinal, which matches how loadFrom reads it back.
		node.addChild("state", state.ordinal());
	}
}
