/*
 * Holds the default address, read from native code when the interface initializes.
 */
package dorrorel;

public interface javaupm_ms5611Constants {
  public final static int MS5611_ADDRESS = javaupm_ms5611JNI.MS5611_ADDRESS_get();
}
