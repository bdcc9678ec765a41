/*
 * Declares one method that returns a list of camera info entries.
 */
package app.core2;

import java.util.List;

public interface CameraInfoProvider {

    List<CameraInfoEntry> getCameraInfos();
}
