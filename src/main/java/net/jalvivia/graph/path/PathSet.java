package net.jalvivia.graph.path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.jalvivia.graph.structure.Edge;
import net.jalvivia.graph.structure.Graph;
import net.jalvivia.graph.structure.Node;
import net.jalvivia.util.MultiMap;

/** 
 * Manages a set of simple (paths that do not have crossovers or duplicate segments)
 * Path elements that belong to a Graph. Paths contained in the set may share end nodes.
 * 
 *
 */
// TODO: fire remove path
public class PathSet {

  private Graph m_graph;

  /**
   * Kept in the order paths were added; getMainPath returns the first one and throws when the set
   * is empty.
   */
  private ArrayList m_paths;

  //this hash map keeps track of which paths are associated with each node
  private MultiMap m_node2path;

  //this hash keeps track of which paths are associated with each an edge
  private HashMap m_edge2path;

  // listeners
  private ArrayList m_plisteners;

  public PathSet(Graph graph) {
    this.m_graph = graph;
    m_paths = new ArrayList();
    m_node2path = new MultiMap(new HashMap(), ArrayList.class);
    m_edge2path = new HashMap();
    m_plisteners = new ArrayList();
  }

  /**
   * Adds a <code>PathSetListener</code> to this <code>PathSet</code>.
   * 
   * @param plistener the <code>PathSetListener</code> to add.
   */
  public void addPathListener(PathSetListener plistener) {
    m_plisteners.add(plistener);
  }

  /**
   * Removes a <code>PathSetListener</code> from this <code>PathSet</code>.
   * 
   * @param listener the <code>PathSetListener</code> to remove.
   */
  public void removePathListener(PathSetListener listener) {
    m_plisteners.remove(listener);
  }

  public Path getMainPath() {
    return (Path) m_paths.get(0);
  }

  /**
   * Returns the live list, so changes made by the caller bypass the node and edge maps.
   */
  public Collection getPaths() {
    return m_paths;
  }

  //TODO need to remove duplicate segments
  public boolean add(Path p) {
    // Cuts the path after its first interior node already used by another path, so it ends at that
    // junction. The cut happens and is reported to listeners even if the path is then rejected
    // below.
    truncate(p);
    if (p.size() < 2)
      return false;
    //verify that edges are not in use - idea is to prevent duplicates - but need to double  check this
    Iterator itr = p.getEdges().iterator();
    while (itr.hasNext()) {
      Edge e = (Edge) itr.next();
      if (isUsed(e))
        return false;
    }
    // The maps are updated before listeners are told, so a listener can query them for the new
    // path.
    register(p);
    m_paths.add(p);
    firePathAdded(p);
    return true;
  }
  
  /**
   * Same as add but without truncation, so the path may pass through nodes used by other paths.
   */
  public boolean insert(Path p) {
    if (p.size() < 2)
      return false;
    //verify that edges are not in use - idea is to prevent duplicates - but need to double  check this
    Iterator itr = p.getEdges().iterator();
    while (itr.hasNext()) {
      Edge e = (Edge) itr.next();
      if (isUsed(e))
        return false;
    }
    register(p);
    m_paths.add(p);
    firePathAdded(p);
    return true;
  }

  /**
   * Inserts the node between two existing nodes and updates the node/edge maps.
   * Expects to see see a node already in a path.
   * 
   * @param p
   * @param n1
   * @param n2
   * @param insert
   */
  public void insertNode(Path p, Node n1, Node n2, Node insert) {
    // n1 and n2 must be neighbours in p; the node is inserted at the higher index, between them.
    // For example, indices 3 and 4 insert at 4.
    int i = p.indexOf(n1);
    int j = p.indexOf(n2);

    if (i == j + 1)
      insertNode(p, insert, i);
    else if (j == i + 1)
      insertNode(p, insert, j);
    else
      throw new IllegalStateException();
  }

  /**
   * Inserts the node at the specified location and updates the node/edge maps.
   * 
   * @param p
   * @param n
   * @param index
   */
  public void insertNode(Path p, Node n, int index) {
    // The new node replaces the edge between its neighbours with the edges on both sides of it;
    // the neighbours and the edges beyond them stay registered.
    unregisterEdge(p, (Edge) p.getEdges().get(index - 1));
    p.add(index, n);
    registerNode(p, n);
    List edges = p.getEdges();
    registerEdge(p, (Edge) edges.get(index - 1));
    registerEdge(p, (Edge) edges.get(index));
  }

  //TODO - optimize    
  public void removePath(Node n) {
    // Copied because unregister changes the collection held for n.
    ArrayList toRemove = new ArrayList(getPaths(n));
    Iterator itr = toRemove.iterator();

    while (itr.hasNext()) {
      Path p = (Path) itr.next();
      unregister(p);
      m_paths.remove(p);
    }
    m_node2path.remove(n);
  }
  
  public void removeNode(Node n) {
    // Copied because removeNode(p, n) removes p from the collection held for n.
    Collection paths = new ArrayList(m_node2path.getItems(n));
    Iterator itr = paths.iterator();
    while(itr.hasNext()) {
      Path p = (Path)itr.next();
      removeNode(p, n);
    }
  }

  public void removeNode(Path p, Node n) {
    // Edges touching n are looked up while n is still in p, before removal shifts the indices.
    int index = p.indexOf(n);
    
    //unregister any edges that will be affected
    if(index > 0) //if its zero, then we don't have an edge
      unregisterEdge(p, (Edge)p.getEdges().get(index-1));
    if(index < p.size() - 1) //if its the last node, then no edge follows it
      unregisterEdge(p, (Edge)p.getEdges().get(index));
    
    //remove the node from the path & unregister it
    unregisterNode(p, n);
    p.remove(index);
  }
  
  //NOTE: We assume that the edges/nodes up too this point have already been registered (not checking for duplicates)
  /**
   * Truncates the specified path at the specified index and updates any listeners.
   * 
   * @param p path to be truncated
   * @param index the index at which to truncate
   */
  public void truncate(Path p, int index) {
    // Unregisters before cutting, while the indices are still valid. For a 5-node path and index
    // 3, nodes 3 and 4 and edges 2 and 3 are dropped, including the edge leading into the cut.
    ArrayList removed = new ArrayList();
    removed.addAll(p.subList(index, p.size()));

    unregister(p, index, p.size() - 1);
    p.truncate(index);
    firePathTruncated(p, removed);
  }

  /**
   * Only interior nodes are checked, so shared end nodes are allowed. For [a, b, c, d] with c used
   * the result is [a, b, c] and d is reported removed. The maps are not touched, and listeners are
   * told even when nothing was removed.
   */
  public void truncate(Path p) {
    ArrayList removed = new ArrayList();
    for (int i = 1; i < p.size() - 1; i++) {
      Node n = (Node) p.get(i);
      if (isUsed(n)) {
        removed.addAll(p.subList(i + 1, p.size()));
        p.truncate(i + 1);
        break;
      }
    }
    firePathTruncated(p, removed);
  }

  public void register(Path p) {
    register(p, 0, p.size() - 1);
  }

  /**
   * Registers nodes from through to inclusive and edges from through to-1, since edge i joins
   * nodes i and i+1.
   */
  public void register(Path p, int from, int to) {

    //register nodes in range
    for (int i = from; i <= to; i++) {
      Node n = (Node) p.get(i);
      registerNode(p, n);
    }
    List edges = p.getEdges();
    for (int i = from; i < to; i++) {
      Edge e = (Edge) edges.get(i);
      registerEdge(p, e);
    }
  }

  public void unregister(Path p) {
    unregister(p, 0, p.size() - 1);
  }

  /**
   * For a 6-node path, (2, 3) unregisters nodes 2 and 3 and edges 1, 2 and 3.
   */
  public void unregister(Path p, int from, int to) {

    //unregister nodes
    for (int i = from; i <= to; i++) {
      Node n = (Node) p.get(i);
      unregisterNode(p, n);
    }
    /*
     * we need to unref any leading or following edges that would now be out of
     * sync.
     */

    //we need to take one before because we could have a leading node that now needs to be unregistered
    int i = (from > 0) ? from - 1 : from;

    //we need to take one after because we could have a following node that now needs to be unregistered
    int j = (to < p.size() - 1) ? to + 1 : to;

    List edges = p.getEdges();

    //unregister in range
    for (int k = i; k < j; k++) {
      Edge e = (Edge) edges.get(k);
      unregisterEdge(p, e);
    }
  }

  private void registerNode(Path p, Node n) {
    m_node2path.put(n, p);
  }

  private void unregisterNode(Path p, Node n) {
    // Removes only p's entry for n; other paths through n stay registered.
    m_node2path.remove(n, p);
  }

  private void registerEdge(Path p, Edge e) {
    // An edge maps to one path; registering it again overwrites the earlier path.
    m_edge2path.put(e, p);
  }

  private void unregisterEdge(Path p, Edge e) {
    // Removes the edge whatever path it was registered to.
    m_edge2path.remove(e);
  }

  public boolean isUsed(Node n) {
    return !(m_node2path.getItems(n).isEmpty());
  }

  public boolean isUsed(Edge e) {
    return m_edge2path.get(e) != null;
  }
  
  /**
   * Returns the collection of paths that include the specified node. Cannot contain
   * null values, but can be empty.
   * 
   * @param n the node to search for.
   * @return the collection of matching paths.
   */
  public Collection getPaths(Node n) {
    return m_node2path.getItems(n);
  }

  /**
   * Returns a path that contains the node. If no such path exists, <code>null</code>
   * is returned.
   * 
   * @param n the node to search for.
   * @return a path containing the node or <code>null</code>.
   */
  public Path getPath(Node n) {
    Collection c = m_node2path.getItems(n);
    if (c != null && !c.isEmpty())
      return (Path) c.iterator().next();
    return null;
  }

  //TODO:What about Y shaped  lines?

  public Path getPath(Edge e) {
    return (Path) m_edge2path.get(e);
  }

  /**
   * If only one node lies on a path, returns a path holding that node. If both do, returns a path
   * holding both, or null if they share none.
   */
  public Path getPath(Node n1, Node n2) {
    Collection c1 = m_node2path.getItems(n1);
    Collection c2 = m_node2path.getItems(n2);

    if (!c1.isEmpty() && c2.isEmpty())
      return getPath(n1);
    else if (c1.isEmpty() && !c2.isEmpty())
      return getPath(n2);
    else if (c1.isEmpty() && c2.isEmpty())
      return null;

    //assume graph to be  "well formed" - ie no loops
    Iterator itr = c1.iterator();
    while (itr.hasNext()) {
      Path p = (Path) itr.next();
      if (c2.contains(p))
        return p;
    }
    return null;
  }

  /**
   * Returns all paths other than the exclude path which contain the specified node.
   * 
   * @param n the node to search for.
   * @param exclude the path to exclude from the results.
   * @return the collection of matching paths.
   */
  public Collection getOtherPaths(Node n, Path exclude) {
    ArrayList other = new ArrayList(m_node2path.getItems(n));
    other.remove(exclude);
    return other;
  }

  /**
   * Returns the first path found other than exclude; with several, the choice depends on the
   * collection's order.
   */
  public Path getOtherPath(Node n, Path exclude) {
    Collection c = m_node2path.getItems(n);
    //assume graph to be  "well formed" - ie no loops
    Iterator itr = c.iterator();
    while (itr.hasNext()) {
      Path p = (Path) itr.next();
      if (!p.equals(exclude))
        return p;
    }
    return null;
  }

  /**
   * Adds path information to the combination path provided. The path information is extracted 
   * from this graph. Uses the provided <code>Path</code> object as the combination path.
   * <p/>
   * The term path is a path other than the path which is the first to contain the 
   * specified node (and is thus the starting path), which forces traversal to terminate if it is crossed. 
   * This value may be <code>null</code>
   * 
   * @param n the node from which to begin traversal.
   * @param term the path to terminate with.
   * @param combo the combination path to be populated.
   * @return the completed combination path.
   */
  //TODO: add an option for following a specific edge - current behavior will result in arbitrary node selection when multiple selection possible.
  public Path getPathTo(Node n, Path term, Path combo) {
    // Starts with the first path holding n, so n must be on a path. It then repeatedly follows
    // another path at the combined path's end, stopping when none exists or term is reached.
    Path p = getPath(n);
    int j;

    combo.addAll(p);
    while (true) {

      p = getOtherPath(combo.getLast(), p);

      if (p == null || p.equals(term))
        break;

      j = p.indexOf(combo.getLast());
      if (j == -1)
        throw new IllegalStateException();
      // Skips the joint node and anything before it. For combo ending at c and next path [x, c, d,
      // e], this appends d and e.
      combo.addAll(p.subList(j + 1, p.size()));
    }
    return combo;
  }

  public Path getPathTo(Node n, Path term) {
    Path combo = new Path();
    return getPathTo(n, term, combo);
  }

  //Get all paths that "consume" the specified path  
  public Collection getChildPaths(Path p, Node n) {
    ArrayList paths = new ArrayList();
    Collection other = getOtherPaths(n, p);
    Iterator itr = other.iterator();
    while (itr.hasNext()) {
      Path o = (Path) itr.next();
      paths.add(o);
      paths.addAll(getChildPaths(o));
    }
    return paths;
  }

  //TODO: also need (inverse) get all paths consumed by (parent paths)
  public Collection getChildPaths(Path p) {
    LinkedList queue = new LinkedList();
    ArrayList paths = new ArrayList();
    queue.add(p);
    while (!queue.isEmpty()) {
      p = (Path) queue.removeFirst();
      //for all nodes in the original path
      Iterator itr = p.iterator();
      while (itr.hasNext()) {
        Node n = (Node) itr.next();
        //get any other paths for the given node
        Collection other = getOtherPaths(n, p);
        Iterator oitr = other.iterator();
        while (oitr.hasNext()) {
          Path o = (Path) oitr.next();
          //if the last one
          if (o.getLast().equals(n)) {
            paths.add(o);
            queue.addLast(o);
          }
        }
      }
    }
    return paths;
  }

  /**
   * Listeners are called in the order added, on the calling thread.
   */
  protected void firePathAdded(Path p) {
    // notify listeners
    Iterator itr = m_plisteners.iterator();
    while (itr.hasNext()) {
      PathSetListener plistener = (PathSetListener) itr.next();
      plistener.pathAdded(p, this);
    }
  }

  protected void firePathRemoved(Path p) {
    // notify listeners
    Iterator itr = m_plisteners.iterator();
    while (itr.hasNext()) {
      PathSetListener plistener = (PathSetListener) itr.next();
      plistener.pathRemoved(p, this);
    }
  }

  protected void firePathTruncated(Path p, List removed) {
    // notify listeners
    Iterator itr = m_plisteners.iterator();
    while (itr.hasNext()) {
      PathSetListener plistener = (PathSetListener) itr.next();
      plistener.pathTruncated(p, removed, this);
    }
  }

  //TODO: determine correct way to handle duplicate segments - should prob add node to other path instead
  //(dont want to use Edge-"cost" because of difference in length - will nodes overlap?)
  public void truncateEdge(Path p) {
    ArrayList removed = new ArrayList();
    for (int i = 1; i < p.size(); i++) {
      Node prev = (Node) p.get(i - 1);
      Node n = (Node) p.get(i);
      Edge e = prev.getEdge(n);

      if (isUsed(e)) {
        removed.addAll(p.subList(i - 1, p.size()));
        p.truncate(i - 1);
        break;
      }
    }
    firePathTruncated(p, removed);
  }
}
