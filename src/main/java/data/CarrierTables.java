/*
 * Lookup arrays used to turn SIM operator codes, GID1 values and operator names into short carrier
 * display names.
 */
package data;

// Example data: groupIds, carrierNames and displayNames share indexes.
public final class CarrierTables
{
  /**
   * operatorCodes has its own length and is not aligned with the three arrays below.
   */
  public static final String[] operatorCodes = {"00101", "310260"};
  public static final String[] groupIds = {"a1", "b2", "c3", "d4"};
  public static final String[] carrierNames = {"Alpha Mobile", "Beta Tel", "Gamma Wireless", "Delta Net"};
  public static final String[] displayNames = {"Alpha", "Beta", "Gamma", "Delta"};
}
