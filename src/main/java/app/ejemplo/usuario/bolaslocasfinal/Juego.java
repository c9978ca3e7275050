package app.ejemplo.usuario.bolaslocasfinal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Game view: while primer_juego is true it draws the four ball lists and the player's ball every
 * frame and moves the player toward the last touch.
 */
public class Juego extends SurfaceView implements View.OnTouchListener
{
    Paint paint;
    BolasRojas bolasRojas;
    BolasAzules bolasAzules;
    BolasAmarillas bolasAmarillas;
    BolasVerdes bolasVerdes;
    BolaPersonaje bolaPersonaje;


    boolean colision = false;

    int muestra = 0;
    boolean primer_juego = false;
    int speed=5;
    int ancho;
    int alto;
    int x;
    int distXX;
    int distYY;
    int y;
    int xinicial;
    int yinicial;
    int radio;
    int tocoX;
    int tocoY;
    int color;


    boolean mover=false;

    List<BolasRojas> color_rojo = new ArrayList<BolasRojas>();
    List<BolasAzules> color_azul = new ArrayList<BolasAzules>();
    List<BolasAmarillas> color_amarillo=new ArrayList<BolasAmarillas>();
    List<BolasVerdes> color_verde=new ArrayList<BolasVerdes>();

    public Juego(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOnTouchListener(this);
        setFocusable(true);
        // A SurfaceView skips onDraw unless told it draws; onDraw is the game loop.
        setWillNotDraw(false);
        paint = new Paint();

        //Bolas
        bolasRojas = new BolasRojas(this);
        bolasAzules=new BolasAzules(this);
        bolasAmarillas=new BolasAmarillas(this);
        bolasVerdes=new BolasVerdes(this);
        bolaPersonaje=new BolaPersonaje(this);


    }


    @Override
    public void onDraw(Canvas canvas)
    {
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);


        // When the game isn't running only the background and the two edge lines are drawn.
        if(primer_juego)
        {
            //Pintar bolas de colores
            for(BolasRojas bolasRojas: color_rojo)
            {
                bolasRojas.onDraw(canvas);
            }

            for(BolasAzules bolasAzules: color_azul)
            {
                bolasAzules.onDraw(canvas);
            }

            for(BolasAmarillas bolasAmarillas: color_amarillo)
            {
                bolasAmarillas.onDraw(canvas);
            }

            for(BolasVerdes bolasVerdes: color_verde)
            {
                bolasVerdes.onDraw(canvas);
            }

            //Pintar bola magica
            bolaPersonaje.onDraw(canvas);


            if(mover)
            {

                // Moves a fifth of the remaining distance per frame: 300 px away gives 60, then
                // 48, and so on; integer division stops it up to 4 px short.
                distXX=(tocoX-bolaPersonaje.x)/speed;
                distYY=(tocoY-bolaPersonaje.y)/speed;


                bolaPersonaje.x = bolaPersonaje.x+distXX;
                bolaPersonaje.y = bolaPersonaje.y+distYY;

                // radio, ancho and alto are set at the end of the previous frame, so clamping
                // uses the previous canvas size.
                if (bolaPersonaje.x-radio<=0)
                {

                    bolaPersonaje.x=radio;

                }
                if ((bolaPersonaje.x+radio)>=ancho)
                {

                    bolaPersonaje.x=ancho-radio;

                }
                if (bolaPersonaje.y-radio<=0)
                {

                    bolaPersonaje.y=radio;

                }
                if ((bolaPersonaje.y+radio)>=alto)
                {

                    bolaPersonaje.y=alto-radio;

                }

            }

            x=bolaPersonaje.x;
            y=bolaPersonaje.y;
            radio=bolaPersonaje.radio;
            ancho=canvas.getWidth();
            alto=canvas.getHeight();
            xinicial = canvas.getWidth() / 2;
            yinicial = canvas.getHeight() / 2;

        }
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(10);
        canvas.drawLine(0, 0, canvas.getWidth(), 0, paint);
        canvas.drawLine(0, canvas.getHeight(), canvas.getWidth(), canvas.getHeight(), paint);

        // Requests another draw, so onDraw runs repeatedly as the game loop.
        invalidate();
    }

    //Creamos un metodo que nos cree sprite de color rojo
    private BolasRojas createSpriteRojo() {
        return new BolasRojas(this);
    }

    //Creamos un metodo que nos cree sprite de color azul
    private BolasAzules createSpriteAzul()
    {
        return new BolasAzules(this);
    }

    //Creamos un metodo que nos cree sprite de color amarillo
    private BolasAmarillas createSpriteAmarillo()
    {
        return new BolasAmarillas(this);
    }

    //Creamos un metodo que nos cree sprite de color verde
    private BolasVerdes createSpriteVerde()
    {
        return new BolasVerdes(this);
    }

    //Creamos un metodo que nos
    // sume numero de bolas cada 2 segundos seleccionando el
    // color con numeros aleatoreos
    public void sumarBolas()
    {

        // Adds one ball of a random colour every 2 s by calling itself from onFinish; a timer
        // already running still adds its ball after fin() before the chain stops.
        if (primer_juego)
        {

            new CountDownTimer(2000, 1000) {

                public void onTick(long millisUntilFinished)
                {


                }

                public void onFinish()
                {

                    color=new Random().nextInt(4);

                    if(color==0)
                    {

                        color_rojo.add(createSpriteRojo());

                    }
                    else if(color==1)
                    {

                        color_azul.add(createSpriteAzul());

                    }
                    else if(color==2)
                    {

                        color_amarillo.add(createSpriteAmarillo());

                    }
                    else if(color==3)
                    {

                       color_verde.add(createSpriteVerde());

                    }
                    sumarBolas();

                }
            }.start();

        }
    }

    //metodo utilizado para limpiar las bolas rojas
    public void matarRojo()
    {

        for (int i=0;i<color_rojo.size();i++)
        {

            color_rojo.clear();

        }
    }

    //metodo utilizado para limpiar las bolas azules
    public void matarAzul()
    {

        for (int i=0;i<color_azul.size();i++)
        {

            color_azul.clear();
        }
    }

    //metodo utilizado para limpiar las bolas amarillas
    public void matarAmarillo()
    {

        for (int i=0;i<color_amarillo.size();i++)
        {

            color_amarillo.clear();
        }
    }

    //metodo utilizado para limpiar las bolas verdes
    public void matarVerde()
    {

        for (int i=0;i<color_verde.size();i++)
        {

            color_verde.clear();
        }
    }
    //Metodo que se encarga de limpiar todos los colores
    public void matarTodosLosColores()
    {

        matarRojo();
        matarAzul();
        matarAmarillo();
        matarVerde();

    }




    public boolean onTouch(View v, MotionEvent event)
    {

        // Touches are ignored while the game isn't running.
        if(primer_juego)
        {

            tocoX=(int)event.getX();
            tocoY=(int)event.getY();
            mover=true;

        }
        invalidate();

        // Returning true consumes the event, so move events after the first touch keep updating
        // the target.
        return true;
    }



    public void fin()
    {
        // Stops drawing and moving the player and ends the ball-adding chain at its next timer;
        // the ball lists are left as they are.
        primer_juego =false;
        colision = true;
        mover=false;
        tocoX=0;
        tocoY=0;


    }





}
