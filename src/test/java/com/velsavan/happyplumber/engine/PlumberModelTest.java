/*
 * Checks the pipe puzzle engine without Android. One test feeds touches to Testing.main through
 * redirected standard streams and matches the printed table, touch results and path. The other
 * tests build PlumberModel from integer tables or construct shapes directly. The shape test fixes
 * which side each rotation connects to, and the turn test shows rotation wrapping back to 0. The
 * path tests cover a second pass through a cell, touches that cannot turn anything, and water
 * running off the table.
 */
package com.velsavan.happyplumber.engine;

import static com.velsavan.happyplumber.engine.Direction.DOWN;
import static com.velsavan.happyplumber.engine.Direction.FINISH;
import static com.velsavan.happyplumber.engine.Direction.LEFT;
import static com.velsavan.happyplumber.engine.Direction.NO_WAY;
import static com.velsavan.happyplumber.engine.Direction.RIGHT;
import static com.velsavan.happyplumber.engine.Direction.UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.NoSuchElementException;

public class PlumberModelTest {

	@Test
	public void consolePuzzleReportsEachTouchAndThePath() {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Each line is a touch given as two numbers, and the last line is followed by end of
		// input.
		System.setIn(new ByteArrayInputStream("0 2\n2 1\n2 1\n2 1\n2 2\n2 2\n1 0\n9 9\n".getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			Testing.main(new String[0]);
		} catch (NoSuchElementException endOfInput) {
			// the loop reads touches until the input ends
		} finally {
			// Restoring both streams in finally keeps later tests from reading or printing through
			// the swapped streams when main fails.
			System.setIn(in);
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text, text.startsWith("-- >v >v >v \nS- \\\\ \\\\ -F \n-- >v >v -- \n"));
		// Counts occurrences by splitting: two occurrences inside the text give three pieces, so
		// the count is the piece count minus 1.
		assertEquals(5, text.split("ROTATED").length - 1);
		// The path passes cells 1 1 and 1 2 twice, so each is listed at both of its visits.
		assertTrue(text, text.contains("PATH_FOUNDED\n1 0 VALVE\n1 1 DOUBLE_ANGLE\n0 1 ANGLE\n0 2 ANGLE\n"
				+ "1 2 DOUBLE_ANGLE\n1 1 DOUBLE_ANGLE\n2 1 ANGLE\n2 2 ANGLE\n1 2 DOUBLE_ANGLE\n1 3 END_TUBE\n"));
		assertEquals(2, text.split("CANNOT_ROTATE").length - 1);
	}

	@Test
	public void pathRunsValveFirstAndMarksTheSecondPass() {
		PlumberModel model = new PlumberModel(new int[][] {{11, 21, 22, 21}, {51, 41, 41, 63}, {11, 20, 23, 11}}, 3, 4);
		ArrayList<WaterPath> path = model.getPath();
		// This table yields ten path steps; steps 5 and 8 are second visits, which shows that a
		// cell can be entered again from a different side.
		assertEquals(10, path.size());
		assertEquals(NO_WAY, path.get(0).cameFrom);
		Direction[] entered = {NO_WAY, LEFT, DOWN, LEFT, UP, RIGHT, UP, LEFT, DOWN, LEFT};
		// A value of false marks a step in a cell that the path has already passed once.
		boolean[] first = {true, true, true, true, true, false, true, true, false, true};
		for (int k = 0; k < path.size(); k++) {
			assertEquals("step " + k, entered[k], path.get(k).cameFrom);
			assertEquals("step " + k, first[k], path.get(k).isFirstTime);
		}
	}

	@Test
	public void shapesJoinTheirSides() {
		assertEquals(DOWN, new StraightTube(0).getDirection(UP));
		assertEquals(NO_WAY, new StraightTube(0).getDirection(LEFT));
		assertEquals(LEFT, new StraightTube(1).getDirection(RIGHT));
		assertEquals(RIGHT, new AngleTube(0).getDirection(UP));
		assertEquals(UP, new AngleTube(0).getDirection(RIGHT));
		assertEquals(NO_WAY, new AngleTube(0).getDirection(DOWN));
		assertEquals(DOWN, new AngleTube(2).getDirection(LEFT));
		assertEquals(UP, new AngleTube(3).getDirection(LEFT));
		assertEquals(LEFT, new DoubleAngleTube(0).getDirection(DOWN));
		assertEquals(RIGHT, new DoubleAngleTube(0).getDirection(UP));
		assertEquals(DOWN, new DoubleAngleTube(1).getDirection(RIGHT));
		assertEquals(LEFT, new DoubleAngleTube(1).getDirection(UP));
		assertEquals(DOWN, new DoubleTube(0).getDirection(UP));
		assertEquals(LEFT, new DoubleTube(1).getDirection(RIGHT));
		assertEquals(NO_WAY, new EmptyTube(0).getDirection(UP));
		assertEquals(FINISH, new EndTube(3).getDirection(LEFT));
		assertEquals(NO_WAY, new EndTube(3).getDirection(UP));
		assertEquals(NO_WAY, new ValveTube(1).getDirection(LEFT));
	}

	@Test
	public void turnsWrapAfterTheirPositions() {
		TubeShape[] shapes = {new StraightTube(1), new AngleTube(3), new DoubleAngleTube(1), new DoubleTube(1)};
		for (TubeShape shape : shapes) {
			assertTrue(shape.canRotate());
			shape.rotate();
			// Each shape starts at its last rotation, 1 for the two-position shapes and 3 for
			// AngleTube, so a single turn must wrap to 0.
			assertEquals(shape.toString(), 0, shape.getRotation());
		}
	}

	@Test
	public void cellsThatCannotTurn() {
		PlumberModel model = new PlumberModel(new int[][] {{51, 0, 63}}, 1, 3);
		assertEquals(TouchStatus.CANNOT_ROTATE, model.makeTouch(0, 0));
		assertEquals(TouchStatus.CANNOT_ROTATE, model.makeTouch(0, 1));
		assertEquals(TouchStatus.CANNOT_ROTATE, model.makeTouch(0, 2));
		// Coordinates outside the single-row table, such as row 1 or column -1, also answer
		// CANNOT_ROTATE.
		assertEquals(TouchStatus.CANNOT_ROTATE, model.makeTouch(1, 0));
		assertEquals(TouchStatus.CANNOT_ROTATE, model.makeTouch(0, -1));
		// The refused touches left the first cell's rotation and the one-step path unchanged.
		assertEquals(1, model.getWorldPiece(0, 0).getRotation());
		assertEquals(1, model.getPath().size());
	}

	@Test
	public void waterLeavingTheTableFindsNoPath() {
		PlumberModel model = new PlumberModel(new int[][] {{51, 21, 63}}, 1, 3);
		for (int touch = 0; touch < 2; touch++) {
			assertEquals(TouchStatus.ROTATED, model.makeTouch(0, 1));
		}
		assertEquals(2, model.getPath().size());
		// After two turns of the middle cell, the path stops at its second step without reaching
		// the end tube.
		assertFalse(model.getPath().get(1).tube == Tubes.END_TUBE);
		// With code 10 in the middle cell instead, a single turn completes the path.
		model = new PlumberModel(new int[][] {{51, 10, 63}}, 1, 3);
		assertEquals(TouchStatus.PATH_FOUNDED, model.makeTouch(0, 1));
	}
}
