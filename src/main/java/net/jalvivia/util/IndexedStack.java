package net.jalvivia.util;

import java.util.ArrayList;

/**
 * A stack kept as a list: enq pushes, deq pops the top, and iteration runs from the bottom to the
 * top.
 */
public class IndexedStack extends ArrayList implements Queue {

  public void enq(Object obj) {
    add(obj);
  }

  public Object deq() {
    return remove(size() - 1);
  }

  public Object peek() {
    return get(size() - 1);
  }

}
