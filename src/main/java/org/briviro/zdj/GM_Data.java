package org.briviro.zdj;

/**
 * The final fields are compile-time constants and are copied into the classes that use them, so
 * changing one needs those classes rebuilt. V1_X and VT2_Y can change at runtime.
 */
public class GM_Data
{
	public static int V1_X = 18;
	public static final int V0_X = 0;
	public static final int V2_X = 18;
	public static final int V3_X = 20;
	public static final int V4_X = 6;
	public static final int AR_X = 4;
	public static final int AR_Y = 0;
	public static final int A0_X = 0;
	public static final int V1_Y = 0;
	public static final int V0_Y = 0;
	public static int VT2_Y = -18;
	public static final int V2_Y = 2;
	public static final int V3_Y = 0;
	public static final int V4_Y = 0;
	public static final int AU_X = 0;
	public static final int AU_Y = -2;
	public static final int	A0_Y = 0;
	public static final int V_X	 = 0;
	public static final int A_X	 = 0;
	public static final int V_Y	 = 0;
	public static final int A_Y	 = 0;

	public static final int VR_X = 0;
	public static final int VR_Y = 0;
	public static final int A1_X = 0;
	public static final int A1_Y = 0;

	public static final int VU_X = 18;
	public static final int VU_Y = -10;
	
	public static final int	A2_Y = 4;
	public static final int	A2_X = 0;

	public static final int	A4_X = 0;
	public static final int	A4_Y = 1;
	public static final int	A3_X = 0;
	public static final int	A3_Y = 0;

}
