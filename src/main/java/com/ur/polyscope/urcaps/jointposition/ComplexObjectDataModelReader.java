/*
 * A DataModelReader that adds no members; FrameworkTest finds it bound under a feature toggle.
 */
package com.ur.polyscope.urcaps.jointposition;

import com.ur.polyscope.urcaps.domain.DataModelReader;

public class ComplexObjectDataModelReader implements DataModelReader {
}
