// Stand-in for Tinkers' Diadema's halo layer, for the test only.
package com.csdy.tcondiadema.client;

public class HaloRender {
}
