/*
 * Opens an MS5611 on the given bus, reads temperature and pressure at standard oversampling,
 * prints them, then releases the sensor.
 */
import dorrorel.MS5611;
import dorrorel.javaupm_ms5611;

/**
 * Reads an MS5611: MS5611Example BUS [ADDRESS].
 */
public class MS5611Example {
  public static void main(String[] args) {
    // Integer.decode accepts hex like 0x77; with no second argument the default address applies.
    int address = args.length > 1 ? Integer.decode(args[1]) : javaupm_ms5611.MS5611_ADDRESS;
    MS5611 sensor = new MS5611(Integer.parseInt(args[0]), address);
    sensor.setOverSampling(MS5611.OsrMode.STANDARD);
    System.out.println(sensor.getModuleName() + " " + javaupm_ms5611.getVersion() + ": "
        + sensor.getTemperatureCelsius() + " C, " + sensor.getPressurePa() + " Pa");
    sensor.delete();
  }
}
