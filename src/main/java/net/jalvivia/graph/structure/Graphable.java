package net.jalvivia.graph.structure;

/**
 * A component of a graph, a node or an edge, carrying an object of the caller's choice.
 */
public interface Graphable {

  /**
   * Returns the object this component carries.
   *
   * @return the object, or null if none was set
   */
  public Object getObject();

  public void setObject(Object obj);

}
