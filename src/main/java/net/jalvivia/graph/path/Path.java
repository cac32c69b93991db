package net.jalvivia.graph.path;

import java.util.Collection;
import java.util.HashSet;

/**
 * Implementation of a Path - a Walk with the constraint that no node 
 * is allowed to be traversed more than once.
 * 
 *
 */
public class Path extends Walk {
	
	public Path() {
		super();
	}
  
	public Path(Collection nodes) {
		super(nodes);
	}
  
	/** 
	 * @see net.jalvivia.graph.path.Walk#isValid()
	 */
	public boolean isValid() {
		// Copying the nodes into a HashSet drops duplicates; [a, b, a] gives set size 2 against
		// path size 3.
		if(super.isValid()) {
      HashSet s = new HashSet(this);
      return size() == s.size();
    } else {
      return false;
    }
	}
	
}
