/*
 * Tests MS5611 readings by writing raw D1 and D2 values to the file named by MS5611_ADC, then
 * reading temperature and pressure through the sensor. Cases cover a reference pair, second-order
 * compensation, every oversampling mode, a missing chip, naming and version, and the OsrMode int
 * mapping.
 */
package dorrorel;

import static org.junit.Assert.*;

import dorrorel.MS5611.OsrMode;
import java.nio.file.*;
import org.junit.Test;

/**
 * Runs against the chip stand-in stubs/ms5611_chip.c, which the pom preloads.
 */
public class MS5611Test {
  /**
   * Overwrites the file before each read, so each call sees only this pair; MS5611_ADC must be
   * set.
   */
  private static String read(MS5611 sensor, int d1, int d2) throws Exception {
    Files.write(Paths.get(System.getenv("MS5611_ADC")), (d1 + " " + d2).getBytes());
    return sensor.getTemperatureCelsius() + " " + sensor.getPressurePa();
  }

  @Test
  public void readsTheDatasheetExample() throws Exception {
    assertEquals("20 100009", read(new MS5611(), 9085466, 8569150));
  }

  @Test
  public void appliesTheSecondOrderBelow20AndMinus15() throws Exception {
    MS5611 sensor = new MS5611(1);
    // These pairs give 0 C and -44 C, so the second is also below -15.
    assertEquals("0 95989", read(sensor, 9085466, 8000000));
    assertEquals("-44 85696", read(sensor, 9085466, 7000000));
  }

  @Test
  public void everyOversamplingReadsTheSame() throws Exception {
    MS5611 sensor = new MS5611(1, javaupm_ms5611.MS5611_ADDRESS);
    // Output must stay 41 C and 92410 Pa whatever the mode.
    for (int i = 0; i < 5; i++) {
      sensor.setOverSampling(OsrMode.swigToEnum(i));
      assertEquals("41 92410", read(sensor, 8500000, 9200000));
    }
  }

  @Test
  public void noChipAtTheAddressThrows() {
    // 0x76 is not the default 0x77, so construction must fail.
    assertThrows(RuntimeException.class, () -> new MS5611(1, 0x76));
  }

  @Test
  public void namesVersionAddressAndDeletesTwice() {
    MS5611 sensor = new MS5611(1);
    assertEquals("ms5611", sensor.getModuleName());
    sensor.delete();
    // A second delete must not throw.
    sensor.delete();
    assertEquals("1.0.0", javaupm_ms5611.getVersion());
    assertEquals(0x77, javaupm_ms5611.MS5611_ADDRESS);
  }

  @Test
  public void osrModeMapsToAndFromItsInt() {
    String[] names = {"ULTRA_LOW_POWER", "LOW_POWER", "STANDARD", "ULTRA_HIGH_RES", "HIGH_RES"};
    for (int i = 0; i < 5; i++) {
      assertEquals(names[i], OsrMode.swigToEnum(i).toString());
      assertEquals(i, OsrMode.swigToEnum(i).swigValue());
    }
    // Values just outside 0 to 4 must throw.
    assertThrows(IllegalArgumentException.class, () -> OsrMode.swigToEnum(5));
    assertThrows(IllegalArgumentException.class, () -> OsrMode.swigToEnum(-1));
  }
}
