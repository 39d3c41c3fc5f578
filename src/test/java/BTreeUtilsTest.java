/*
 * Checks BTreeUtils against a root [10 20] with children [1 5], [12] and [25 30]. JUnit Jupiter
 * makes a new instance per test by default, so the broken-tree test's edits reach no other test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BTreeUtilsTest {

	private final BTreeUtils<Integer> utils = new BTreeUtils<Integer>();
	private final Node<Integer> root = Example.node(null, 10, 20);
	private final Node<Integer> leaf = Example.node(root, 1, 5);

	/**
	 * Field initializers run first, so leaf is already the first child.
	 */
	BTreeUtilsTest() {
		Example.node(root, 12);
		Example.node(root, 25, 30);
	}

	@Test
	void toStringListsKeysLevelByLevel() {
		assertEquals("[[10 20] [1 5] [12] [25 30]]", utils.toString(root));
	}

	@Test
	void toStringSortedListsKeysInOrder() {
		assertEquals("[1 5 10 12 20 25 30]", utils.toStringSorted(root));
	}

	@Test
	void isLeafTellsLeafFromInnerNode() {
		assertFalse(utils.isLeaf(root));
		assertTrue(utils.isLeaf(leaf));
	}

	@Test
	void toStringFlagsBrokenTrees() {
		assertEquals("invalid tree", utils.toString(null));

		// Dropping [25 30] leaves two keys over two children.
		root.children.removeLast();
		assertEquals("[invalid tree: [10 20] [1 5] [12]]", utils.toString(root));

		Node<Integer> stray = Example.node(null, 7);
		// stray hangs under root but names leaf as its parent.
		stray.parent = leaf;
		root.children.add(stray);
		assertEquals("[invalid tree: [10 20] [1 5] [12] [7]]", utils.toString(root));

		Node<Integer> noData = Example.node(null);
		noData.data = null;
		assertEquals("[invalid tree: [null]]", utils.toString(noData));

		leaf.children = null;
		// Null children yield an exception message rather than bracketed levels.
		assertTrue(utils.toString(leaf).startsWith("invalid tree: [1, 5] ->null :java.lang.NullPointerException"));
	}
}
