package net.jalvivia.graph.structure;

/**
 * An edge joining two nodes; both nodes know it once it is created.
 */
public class Edge implements Graphable {

  private Object m_object;

  private Node m_nodeA;

  private Node m_nodeB;

  public Edge(Node nodeA, Node nodeB) {
    m_nodeA = nodeA;
    m_nodeB = nodeB;
    nodeA.add(this);
    nodeB.add(this);
  }

  public Object getObject() {
    return m_object;
  }

  public void setObject(Object obj) {
    m_object = obj;
  }

  /**
   * Returns the node at the other end of this edge from n.
   */
  public Node getOtherNode(Node n) {
    return (n == m_nodeA) ? m_nodeB : m_nodeA;
  }

}
