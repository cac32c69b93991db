package net.jalvivia.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Maps each key to a collection of values, kept in the given map.
 */
public class MultiMap {

  private Map m_map;

  private Class m_collectionClass;

  /**
   * @param map the map that holds a collection per key
   * @param collectionClass the class of collection created for a new key
   */
  public MultiMap(Map map, Class collectionClass) {
    m_map = map;
    m_collectionClass = collectionClass;
  }

  public void put(Object key, Object value) {
    Collection items = (Collection) m_map.get(key);
    if (items == null) {
      try {
        items = (Collection) m_collectionClass.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      m_map.put(key, items);
    }
    items.add(value);
  }

  /**
   * Removes one occurrence of the value from the key's collection, if it is there.
   */
  public void remove(Object key, Object value) {
    Collection items = (Collection) m_map.get(key);
    if (items != null)
      items.remove(value);
  }

  public void remove(Object key) {
    m_map.remove(key);
  }

  /**
   * Returns the key's collection itself, or an empty collection if the key is unknown.
   */
  public Collection getItems(Object key) {
    Collection items = (Collection) m_map.get(key);
    return (items == null) ? Collections.EMPTY_LIST : items;
  }

}
