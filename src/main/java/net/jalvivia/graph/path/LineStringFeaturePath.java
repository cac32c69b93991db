/*
 * Makes LineStringPath work where nodes and edges hold features: each getter unwraps a feature's
 * geometry, so the inherited length, coordinate and asLineString methods still get plain Points
 * and LineStrings.
 */
package net.jalvivia.graph.path;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jump.feature.Feature;

import java.util.Collection;

import net.jalvivia.graph.structure.Edge;
import net.jalvivia.graph.structure.Node;

public class LineStringFeaturePath extends LineStringPath {

  public LineStringFeaturePath() {
    super();
  }

  public LineStringFeaturePath(Collection nodes) {
    super(nodes);
  }

  public LineString getLineString(int i) {
    Edge e = (Edge) getEdges().get(i);
    Feature f = (Feature) e.getObject();
    return (LineString) f.getGeometry();
  }

  public Point getPoint(int i) {
    Node n = (Node) get(i);
    Feature f = (Feature) n.getObject();
    return (Point) f.getGeometry();
  }

}
