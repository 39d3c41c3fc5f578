/*
 * Reads a B-tree node's fields by reflection, finding each one by the suffix of its declared
 * generic type name, and turns the tree into text. Each accessor looks up its field, reads it, and
 * ends the program with an error dialog if the field is missing, matched twice or cannot be read.
 * isValid checks the structure recursively. toString lists the nodes level by level, and
 * toStringSorted walks the keys in order through a small visitor.
 */
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.swing.JOptionPane;

public class BTreeUtils<E> {

	public boolean isLeaf(Node<E> node) {
		return getChildren(node).isEmpty();
	}
	
	private boolean isValid(Node<E> n) {
		if (n == null)
			return false;
		Node<E> parent = getParent(n);
		List<E> data = getData(n);
		List<Node<E>> children = getChildren(n);
		
		if (data == null)
			return false;
		if (children == null)
			return false;
		// A node must have either no children or exactly one more child than keys; for example, 2
		// keys need 3 children.
		if (!(children.isEmpty() || children.size() == data.size() + 1))
			return false;
		if (parent != null && getChildren(parent).indexOf(n) == -1) // look for self in parent list of children
			return false;
		
		for(Node<E> child: children) {
			if (!isValid(child))
				return false;
		}
		return true;
	}
	
	public String toString(Node<E> n) {
		String ret = "";
		try {
			if (n == null)
				return "invalid tree";
			// Validity only adds a prefix, so an invalid tree is still printed.
			ret = isValid(n) ? "" : "invalid tree: ";
		
			Queue<Node<E>> queue = new LinkedList<Node<E>>();
			queue.add(n);
			while(!queue.isEmpty()) {
				Node<E> x = queue.remove();
				List<E> data = getData(x);
				ret += data != null ? data + " " : "[null]";
				List<Node<E>> children = getChildren(x);
				if (children == null)
					ret += "->null ";
				// Children join the back of the queue, so nodes come out level by level. A root
				// [5] with children [2, 3] and [7] builds "[5] [2, 3] [7]".
				queue.addAll(children);
			}
			// Removing the commas turns "[2, 3]" into "[2 3]", giving "[[5] [2 3] [7]]"; commas
			// inside the elements' own text are stripped too.
			ret = ret.replaceAll(",", "");
			return "[" + ret.trim() + "]";
		}
		catch(Exception e) {
			// Text built so far is kept, followed by the exception; for example, a null children
			// list makes addAll throw.
			return ret + ":" + e;
		}
	}
	
	private class StringVisitor<E> {
		private String str = "";
		public StringVisitor() { }
		public void visit(E e) { str = str + e + " "; }
		public String getValue() { return "[" + str.trim() + "]"; }
	}
	
	public String toStringSorted(Node<E> n) {
		StringVisitor sv = new StringVisitor();
		toStringSorted(n, sv);
		return sv.getValue();
	}
	
	/**
	 * Child i is visited before key i and the last child after every key, so the tree above yields
	 * [2 3 5 7]. An internal node needs one more child than keys.
	 */
	public void  toStringSorted(Node<E> n, StringVisitor<E> sv) {
		if(isLeaf(n))
			getData(n).forEach(e -> sv.visit(e));
		else {
			List<E> data = getData(n);
			List<Node<E>> children = getChildren(n);
			for(int i = 0; i < data.size(); i++) {
				toStringSorted(children.get(i), sv);
				sv.visit(data.get(i));
			}
			
			toStringSorted(children.get(children.size()-1), sv);	
		}
	}
	
	private Integer getOrder(Node<E> n) {
		Field field = getField(n, "int", "Integer");
		if (field == null) showErrorAndExit("Did not find 'int' data member for order in Node class");
		return (Integer) getValue(n, field);
	}

	private Comparator<E> getComparator(Node<E> n) {
		Field field = getField(n, "Comparator<E>");
		if (field == null) showErrorAndExit("Did not find 'Comparator<E>' data member for comparator in Node class");
		return (Comparator<E>) getValue(n, field);
	}

	private Node<E> getParent(Node<E> n) {
		Field field = getField(n, "Node<E>");
		if (field == null) showErrorAndExit("Did not find 'Node<E>' data member for parent in Node class");
		return (Node<E>) getValue(n, field);
	}
	
	private List<E> getData(Node<E> n) {
		Field field = getField(n, "LinkedList<E>", "ArrayList<E>");
		if (field == null) showErrorAndExit("Did not find 'LinkedList<E>|ArrayList<E>' data member for data items in Node class");
		return (List<E>) getValue(n, field);
	}
	
	private List<Node<E>> getChildren(Node<E> n) {
		// This single pattern relies on the alternation to accept either list type.
		Field field = getField(n, "LinkedList<Node<E>>|ArrayList<Node<E>>");
		if (field == null) showErrorAndExit("Did not find 'LinkedList<Node<E>> or ArrayList<Node<E>>' data member for children pointers in Node class");
		return (List<Node<E>>) getValue(n, field);
	}

	private Object getValue(Node<E> n, Field field) {
		try {
			return field.get(n);
		}
		catch(Exception e) {
			showErrorAndExit(String.format("Could not access data member '%s' in Node<E> class. Make sure data members are not private", field.getName()));
		}
		return null;
	}

	private Field getField(Node<E> n, String ... typeNames) {
		Field fieldFound = null;
		
		// Only fields declared on the node's own class are searched, not inherited ones.
		for(Field field: n.getClass().getDeclaredFields()) {
			for(String typeName: typeNames) {
				try {
					// The pattern anchors only at the end, so a package prefix such as "java.util." may
					// come first; the "|" inside a type name acts as regex alternation.
					if (field.getGenericType().getTypeName().matches(".*(" + typeName + ")$")) {
						// A second matching field, even one matched under another listed name,
						// ends the program.
						if (fieldFound != null)
							showErrorAndExit(String.format("Node class must have only one member of type '%s'", Arrays.asList(typeNames)));
						else
							fieldFound = field;
					}
				}
				catch(Exception e) { }
			}
		}
		return fieldFound;
	}

	
	/**
	 * Shows a modal dialog, echoes the message to standard output and exits with status 1, so
	 * callers never get control back.
	 */
	private void showErrorAndExit(String msg) {
		JOptionPane.showMessageDialog(null, msg, "Error", JOptionPane.ERROR_MESSAGE);
		System.out.println(msg);
		System.exit(1);
	}
	
}
