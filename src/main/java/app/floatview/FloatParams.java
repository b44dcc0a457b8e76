package app.floatview;

/**
 * Data structure used to pass configuration options to {@link FloatView}.
 */
public class FloatParams {
    /**
     * the x position as a number of pixels from the left border
     */
    public int x;

    /**
     * the y position as a number of pixels from the top border
     */
    public int y;

    /**
     * the width in pixels for {@link FloatView}, do not need to set up by hand
     */
    public int width;


    /**
     * the height in pixels for {@link FloatView}, do not need to set up by hand
     */
    public int height;


    /**
     * the screen width in pixels for {@link FloatView}, do not need to set up by hand
     */
    public int screenWidth;


    /**
     * the screen height in pixels for {@link FloatView}, do not need to set up by hand
     */
    public int screenHeight;
}
