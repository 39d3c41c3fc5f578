/*
 * Builds a root with keys 10 and 20 and three children, prints what BTreeUtils gives for it, then
 * prints a root with the same keys but one child.
 */
import java.util.Arrays;
import java.util.Comparator;

/**
 * Builds a small B-tree of Integers by hand and prints what BTreeUtils makes of it.
 */
public class Example {

	/**
	 * Creates an order-3 node with natural ordering, keeps keys in argument order without sorting,
	 * and links parent and child both ways, so children keep call order.
	 */
	static Node<Integer> node(Node<Integer> parent, Integer... keys) {
		Node<Integer> n = new Node<Integer>(3, Comparator.<Integer>naturalOrder());
		n.data.addAll(Arrays.asList(keys));
		n.parent = parent;
		if (parent != null)
			parent.children.add(n);
		return n;
	}

	public static void main(String[] args) {
		BTreeUtils<Integer> utils = new BTreeUtils<Integer>();
		Node<Integer> root = node(null, 10, 20);
		Node<Integer> leaf = node(root, 1, 5);
		node(root, 12);
		node(root, 25, 30);
		System.out.println("toString:       " + utils.toString(root));
		System.out.println("toStringSorted: " + utils.toStringSorted(root));
		System.out.println("isLeaf(root):   " + utils.isLeaf(root));
		System.out.println("isLeaf(leaf):   " + utils.isLeaf(leaf));

		Node<Integer> broken = node(null, 10, 20);
		node(broken, 1, 5);
		System.out.println("broken tree:    " + utils.toString(broken));
	}
}
