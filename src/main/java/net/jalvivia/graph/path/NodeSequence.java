package net.jalvivia.graph.path;

import java.util.Iterator;

import net.jalvivia.graph.structure.Node;

/**
 * Interface that describes a simple sequence (not enforcing uniqueness) of nodes.
 *
 */
public interface NodeSequence {

  /**
   * Returns the first node in the sequence - may not exist.
   *
   * @return the first node or null if no nodes present.
   */
  public Node getFirst();

  /**
   * Returns the last node in the sequence - may not exist.
   *
   * @return the last node or null if no nodes present.
   */
  public Node getLast();

  /**
   * Returns the number of nodes in the sequence.
   *
   * @return the size of the sequence.
   */
  public int size();

  /**
   * Returns an iterator over the nodes that are part of this node sequence.
   *
   * @return an iterator over the nodes that are part of this node sequence
   */
  public Iterator iterator();
  
  /**
   * Implementations define validity. Path requires Walk's check to pass and, in addition, that no
   * node appears twice.
   */
  public boolean isValid();
  
}
