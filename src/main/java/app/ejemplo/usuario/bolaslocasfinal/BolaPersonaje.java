/*
 * Draws the player's 50-pixel circle, centring it on the canvas on first draw; Juego steers x and
 * y toward touches between frames.
 */
package app.ejemplo.usuario.bolaslocasfinal;

import android.graphics.Canvas;
import android.graphics.Paint;

public class BolaPersonaje
{

    Paint paint;
    Juego juego;
    int x;
    int y;
    /**
     * Juego copies this radius to clamp the ball at the edges, and the coloured balls use it in
     * their collision test.
     */
    int radio=50;
    boolean una_vez=true;


    public BolaPersonaje(Juego juego)
    {

        this.juego=juego;
        paint=new Paint();

    }

    public void onDraw(Canvas canvas)
    {

        if(una_vez) {
            x = canvas.getWidth() / 2;
            y = canvas.getHeight() / 2;
            una_vez=false;
        }
            canvas.drawCircle(x, y, radio, paint);


        // While no game runs, centring is re-armed, so the next draw puts the ball back in the
        // middle.
        if(!juego.primer_juego)
        {
            una_vez = true;
        }


    }

}
