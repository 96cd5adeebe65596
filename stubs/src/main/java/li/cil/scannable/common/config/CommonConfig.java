// Stand-in for Scannable's common config: the scanner's energy capacity and the modules' energy costs, in FE.
package li.cil.scannable.common.config;

public class CommonConfig {
	public static int energyCapacityScanner = 5_000;
	public static int energyCostModuleRange = 100;
	public static int energyCostModuleAnimal = 25;
	public static int energyCostModuleMonster = 50;
	public static int energyCostModuleOreCommon = 75;
	public static int energyCostModuleOreRare = 100;
	public static int energyCostModuleBlock = 100;
	public static int energyCostModuleFluid = 50;
	public static int energyCostModuleEntity = 75;
	public static int energyCostModuleChest = 50;
}
