/*
 * Static entry point for the native library's version string, which also inherits the address
 * constant.
 */
package dorrorel;

public class javaupm_ms5611 implements javaupm_ms5611Constants {
  public static String getVersion() {
    return javaupm_ms5611JNI.getVersion();
  }

}
