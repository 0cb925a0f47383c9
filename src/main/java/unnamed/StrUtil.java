/*
 * Static helpers for placing rotated box-shaped structures and for splitting a delimited header.
 * convertPosDim calls rotatePosAndDim to move the X/Z corner and swap sizes for the rotation, then
 * alignAxes, which uses offsetByDirection to shift each axis by a mode-dependent part of its size.
 * computeOffset and rotatedOffset apply a similar mode-based shift to an origin. split reads chars
 * through rawHeader up to the end marker and cuts the text into segments at separator pairs.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StrUtil
{
	/**
	 * Rotation codes; odd codes swap the X and Z sizes in rotatePosAndDim and computeOffset.
	 */
	public final static int ROTATION_0   = 0;
	public final static int ROTATION_90  = 1;
	public final static int ROTATION_180 = 2;
	public final static int ROTATION_270 = 3;

	public final static int MODE_0 = 0;
	public final static int MODE_1 = 1;
	public final static int MODE_2 = 2;
	public final static int MODE_3 = 3;
	public final static int MODE_4 = 4;

	private StrUtil() {}


	/**
	 * Returns the aligned x, y and z followed by the rotated X and Z sizes. pX, pY and pZ act as
	 * modes for offsetByDirection, where 1 shifts by half the size and 2 by the full size minus
	 * one.
	 */
	public static int[] convertPosDim(final int pRotation,
									  final int pX,
									  final int pY,
									  final int pZ,
									  @NotNull final IPos pPos,
									  @NotNull final Volumetric pDim)
	{
		final int[] raw_pos_rot = rotatePosAndDim(pRotation, pPos.getX(), pPos.getZ(), pDim.getWidth(), pDim.getLength());
		final int[] pos_rot = alignAxes(pRotation, pX, pY, pZ, raw_pos_rot[0], pPos.getY(), raw_pos_rot[1], raw_pos_rot[2], pDim
				.getHeight(), raw_pos_rot[3]);
		return new int[]{pos_rot[0], pos_rot[1], pos_rot[2], raw_pos_rot[2], raw_pos_rot[3]};
	}


	/**
	 * Swaps the sizes for odd rotations and moves the corner: rotation 90, position 10,20 and
	 * sizes 3 by 5 return 6, 20, 5, 3. A code outside 0 to 3 leaves the position unchanged and
	 * only swaps by parity.
	 */
	public static int[] rotatePosAndDim(final int pRotation, final int pSizeX, final int pSizeZ, final int pX, final int pZ)
	{
		final int sizeX;
		final int sizeZ;
		if (pRotation % 2 == 0)
		{
			sizeX = pX + 0;
			sizeZ = pZ + 0;
		}
		else
		{
			sizeX = pZ + 0;
			sizeZ = pX + 0;
		}

		int placed_block_x = pSizeX;
		int placed_block_z = pSizeZ;

		if (pRotation == ROTATION_90)
		{
			placed_block_x = pSizeX - (pZ - 1);
		}
		else if (pRotation == ROTATION_180)
		{
			placed_block_x = pSizeX - (pX - 1);
			placed_block_z = pSizeZ - (pZ - 1);
		}
		else if (pRotation == ROTATION_270)
		{
			placed_block_z = pSizeZ - (pX - 1);
		}
		return new int[]{placed_block_x, placed_block_z, sizeX, sizeZ};
	}


	public static int[] alignAxes(final int pRotation, final int pPlayerX, final int pPlayerY, final int pPlayerZ,
								  final int pPosX, final int pPosY, final int pPosZ, final int pSizeX, final int pSizeY,
								  final int pSizeZ)
	{
		final boolean fx = pRotation == ROTATION_180 || pRotation == ROTATION_90;//  front x negative?
		final boolean fz = pRotation == ROTATION_180 || pRotation == ROTATION_270;// front z negative?

		// Y is never treated as front-negative, so a mode always moves it toward smaller values:
		// position 6 with mode 1 and size 5 becomes 4 here, but 8 on a front-negative axis.
		final int x = offsetByDirection(pPlayerX, pPosX, pSizeX, fx);
		final int y = offsetByDirection(pPlayerY, pPosY, pSizeY, false);
		final int z = offsetByDirection(pPlayerZ, pPosZ, pSizeZ, fz);

		return new int[]{x, y, z};
	}


	/**
	 * pSizeX and pSizeZ are the per-axis modes passed to sizeOffset. Example: rotation 90, modes 2
	 * and 0, origin 10,20 and sizes 3 by 5 give sizes 5 by 3 and rotated modes 2 and 2, so offsetX
	 * is 10+2-4 = 8, offsetZ is 20+0-2 = 18, and the result is 8, 18, 5, 3.
	 */
	public static int[] computeOffset(final int pRotation, final int pSizeX, final int pSizeZ, final int pXOrg, final int pZOrg,
									  final int pX, final int pZ)
	{
		final int sizeX;
		final int sizeZ;
		if (pRotation % 2 == 0)
		{
			sizeX = pX + 0;
			sizeZ = pZ + 0;
		}
		else
		{
			sizeX = pZ + 0;
			sizeZ = pX + 0;
		}

		final int[] rotated_size = rotatedOffset(pRotation, pSizeX, pSizeZ);

		final int offsetX = pXOrg + sizeOffset(pSizeX, pX) - sizeOffset(rotated_size[0], sizeX);
		final int offsetZ = pZOrg + sizeOffset(pSizeZ, pZ) - sizeOffset(rotated_size[1], sizeZ);

		return new int[]{offsetX, offsetZ, sizeX, sizeZ};
	}


	/**
	 * Moves the modes onto the rotated axes; 2 minus a mode turns 0 into 2, keeps 1 and turns 2
	 * into 0, mirroring that axis. Unknown rotations give 0 for both.
	 */
	public static int[] rotatedOffset(final int pRotation, final int pSizeX, final int pSizeZ)
	{
		int rotated_size_x = 0;
		int rotated_size_z = 0;

		if (pRotation == ROTATION_0)
		{
			rotated_size_x = pSizeX;
			rotated_size_z = pSizeZ;
		}
		else if (pRotation == ROTATION_90)
		{
			rotated_size_x = 2 - pSizeZ;
			rotated_size_z = pSizeX;
		}
		else if (pRotation == ROTATION_180)
		{
			rotated_size_x = 2 - pSizeX;
			rotated_size_z = 2 - pSizeZ;
		}
		else if (pRotation == ROTATION_270)
		{
			rotated_size_x = pSizeZ;
			rotated_size_z = 2 - pSizeX;
		}
		return new int[]{rotated_size_x, rotated_size_z};
	}


	public static int offsetByDirection(final int pOffset, final int pPos, final int pSize, final boolean pFrontAtNegative)
	{
		return pPos + sizeOffset(pOffset, pSize) * (pFrontAtNegative ? 1 : -1);
	}


	/**
	 * Mode 1 gives half of size minus one, truncated, so size 5 gives 2 and size 4 gives 1; mode 2
	 * gives size minus one, so size 0 gives -1; any other mode gives 0.
	 */
	private static int sizeOffset(final int pOffset, final int pSize)
	{
		int ret = 0;
		if (pOffset == 1)
		{
			ret = (int) ((pSize - 1) / 2.0);
		}
		else if (pOffset == 2)
		{
			ret = pSize - 1;
		}
		return ret;
	}


	/**
	 * The lower bound is 1 when the flag is set, else 0: -3 gives 1 with true and 0 with false,
	 * and 5 stays 5.
	 */
	public static int clampMin(final int pX, final boolean pFirstStringStartsWith)
	{
		return Math.max(pX, (pFirstStringStartsWith ? 1 : 0));
	}


	public static String[] split(@NotNull final CharReader pIn) throws IOException
	{
		final String raw_header = rawHeader(pIn);

		final List<StringBuilder> ret = new ArrayList<>(20);
		final int length = raw_header.length();
		StringBuilder tmp = new StringBuilder();
		for (int i = 0; i < length; i++)
		{
			final char c = raw_header.charAt(i);
			if (!isNewContent(raw_header, length, c, i) && i != length - 1)
			{
				tmp.append(c);
			}
			else
			{
				ret.add(tmp);
				tmp = new StringBuilder();
			}
		}

		final String[] ret_string = new String[ret.size()];
		for (int i = 0; i < ret_string.length; i++)
		{
			ret_string[i] = ret.get(i).toString();
		}

		return ret_string;
	}


	private static String rawHeader(@NotNull final CharReader pIn) throws EOFException
	{
		final StringBuilder tmp = new StringBuilder();

		char prev = 0;
		char c;
		// reads until a '\u00FF' is directly followed by the end marker '\u00FE', which is not kept
		do
		{
			c = pIn.readChar();
			if (c == '\u00FE' && prev == '\u00FF')
			{
				break;
			}
			tmp.append(c);

			prev = c;
		}
		while (true);

		return tmp.toString();
	}


	private static boolean isNewContent(@NotNull final String pHeader, final int pLength, final char pC, final int pI)
	{
		return pI < pLength - 1 && (pC == '\u00FF' && pHeader.charAt(pI + 1) >=
									'\u00E9' && pHeader.charAt(pI + 1) < '\u00FF');
	}
}
