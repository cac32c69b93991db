package net.jalvivia.graph.structure;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A node of a graph; it knows the edges that join it to other nodes.
 */
public class Node implements Graphable {

  private Object m_object;

  private ArrayList m_edges = new ArrayList();

  public Object getObject() {
    return m_object;
  }

  public void setObject(Object obj) {
    m_object = obj;
  }

  /**
   * Called by the Edge constructor, so an edge is known to both of its nodes.
   */
  void add(Edge e) {
    m_edges.add(e);
  }

  /**
   * Returns the edge joining this node to the other, or null if there is none.
   */
  public Edge getEdge(Node other) {
    Iterator itr = m_edges.iterator();
    while (itr.hasNext()) {
      Edge e = (Edge) itr.next();
      if (e.getOtherNode(this) == other)
        return e;
    }
    return null;
  }

  /**
   * Returns an iterator over the nodes joined to this one by an edge, one per edge.
   */
  public Iterator getRelated() {
    ArrayList related = new ArrayList();
    Iterator itr = m_edges.iterator();
    while (itr.hasNext()) {
      related.add(((Edge) itr.next()).getOtherNode(this));
    }
    return related.iterator();
  }

}
