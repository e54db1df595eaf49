/*
 * Stand-in for the compliance-scanning framework that loads collectors on a client: not the
 * framework itself, only what the collectors here call, so that they build and run.
 */
package com.ibm.jac;

import java.util.Vector;

/**
 * How the host sees a collector.
 */
public interface Collector
{
  /**
   * Operating systems the collector runs on.
   */
  String[] getCompatibleOS();

  /**
   * The collector's release number.
   */
  int getReleaseNumber();

  /**
   * What the collector returns.
   */
  String getDescription();

  /**
   * The parameters the collector takes.
   */
  Vector getParameters();
}
