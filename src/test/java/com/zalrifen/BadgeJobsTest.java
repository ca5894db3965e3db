/*
 * Checks badge assignment against the web service's state. BadgeHandler.main gives the
 * run-your-mod badge to the seed's example player, lookups find that instance by player name or by
 * email, and using a first-mod book congratulates the player while assigning the badge only once.
 */
package com.zalrifen;

import static org.junit.Assert.*;

import com.zalrifen.badge.Badge;
import com.zalrifen.badge.BadgeHandler;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

/** BadgeHandler main, and the badge for running a first mod. */
public class BadgeJobsTest {

	/**
	 * Counts the RUN_YOUR_MOD instances in the web state whose email field equals email; the
	 * instances map is keyed by badge slug first.
	 */
	private static int instancesFor(String email) {
		Map<?, ?> instances = (Map<?, ?>) ((Map<?, ?>) Stage.web.state.get("instances")).get(Badge.RUN_YOUR_MOD.getSlug());
		int count = 0;
		for (Object instance : instances.values()) {
			count += email.equals(((Map<?, ?>) instance).get("email")) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void mainAssignsRunYourModAndTheInstanceIsFoundByName() {
		assertNotNull(Stage.web);
		BadgeHandler.main(new String[0]);
		assertEquals(1, instancesFor("examplePlayer@players.example"));
		assertNotNull(BadgeHandler.getBadgeInstanceForPlayer(Badge.RUN_YOUR_MOD, "examplePlayer"));
		assertNotNull(BadgeHandler.getBadgeInstanceForPlayer(Badge.RUN_YOUR_MOD, "examplePlayer@players.example"));
		// A player with no instance gives null, not an exception.
		assertNull(BadgeHandler.getBadgeInstanceForPlayer(Badge.RUN_YOUR_MOD, "nobody"));
	}

	@Test
	public void firstModCongratulatesAndAssignsTheBadgeOnce() {
		Player kate = Stage.server.join("kate");
		kate.getInventory().setItem(0, Stage.item(Material.BOOK, "kate.first_mod"));
		Stage.use(kate, 0);
		// A second use must still leave a single instance, which shows that repeat use does not
		// assign the badge again.
		Stage.use(kate, 0);
		assertTrue(kate.sent.contains("Congratulations on running your first mod!"));
		assertEquals(1, instancesFor("kate@players.example"));
	}
}
