package net.jalvivia.util;

import java.util.Collection;

/**
 * A collection that elements enter through enq and leave through deq; implementations decide
 * which element leaves first.
 */
public interface Queue extends Collection {

  public void enq(Object obj);

  /**
   * Removes and returns the element that peek shows.
   */
  public Object deq();

  public Object peek();

}
