import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * A B-tree node as BTreeUtils reads it: one field of each shape, none private.
 */
public class Node<E> {
	/**
	 * Package-private so BTreeUtils and tests can rewrite fields directly; nothing keeps them
	 * consistent.
	 */
	int order;
	Comparator<E> comparator;
	Node<E> parent;
	ArrayList<E> data = new ArrayList<E>();
	LinkedList<Node<E>> children = new LinkedList<Node<E>>();

	public Node(int order, Comparator<E> comparator) {
		this.order = order;
		this.comparator = comparator;
	}
}
