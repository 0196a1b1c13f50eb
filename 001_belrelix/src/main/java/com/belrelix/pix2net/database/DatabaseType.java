/*
 * Names three database kinds: Project, Reference and LayerPolygon.
 */
package com.belrelix.pix2net.database;

public enum DatabaseType {
	Project,
	Reference,
	LayerPolygon
}
