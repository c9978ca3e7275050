package app.ejemplo.usuario.bolaslocasfinal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;

import java.util.Random;

/**
 * One enemy ball: it picks size, wall and speed on its first draw, starts moving after about 2 s
 * and ends the game on touching the player's ball.
 */
public class BolasVerdes
{
    Paint paint;
    Juego juego;

    int radio;
    int donde_aparece;

    int velocidadX=5;
    int velocidadY=5;

    int x;
    int y;
    int speed;

    boolean una_vez = true;
    boolean muere=false;
    boolean moverse=false;
    boolean espera=false;

    boolean chequearColision=false;


    public BolasVerdes(Juego juego)
    {

        this.juego=juego;
        paint=new Paint();

    }


    public void onDraw(Canvas canvas)
    {

        if(!muere)
        {
            if(una_vez)
            {

                Random random=new Random();
                //Creamos un tamaño para la bola entre 30 y 99 pixeles de radio
                radio=random.nextInt(70)+30;
                //Le decimos que la bola aparecera en una de las cuatro paredes
                donde_aparece=random.nextInt(4);
                //Asignamos una velocidad aleatorea entre 1 a 15
                speed=random.nextInt(15)+1;

                // Each spawn puts the centre within radio of its wall, e.g. radio 99 on the bottom
                // wall gives y = height - 49, so the first wall check sends it inward.
                if(donde_aparece==0)
                {
                    //Asignamos que aparezca en algun lugar de la parte de arriba
                    x=random.nextInt(canvas.getWidth());
                    y=radio-(radio/2);

                }
                else if(donde_aparece==1)
                {

                    //Asignamos que aparezca en algun lugar de la parte de abajo
                    x=random.nextInt(canvas.getWidth());
                    y=canvas.getHeight()-(radio/2);

                }
                else if(donde_aparece==2)
                {

                    //Asignamos que aparezca en algun lugar de la pared de la izquierda
                    y=random.nextInt(canvas.getHeight());
                    x=radio-(radio/2);

                }
                else if(donde_aparece==3)
                {

                    //Asignamos que aparezca en algun lugar de la pared de la derecha
                    y=random.nextInt(canvas.getHeight());
                    x=canvas.getWidth()-(radio/2);
                }
                una_vez=false;

            }

            /*************************************************************/
            //Aqui utilizamos una liberia para poner la bola
            //no mover inmediatamente (formado por la clase CountDownTimer)
            /*************************************************************/
            new CountDownTimer(2000, 1000)
            {

                public void onTick(long millisUntilFinished)
                {

                    espera=true;
                }

                public void onFinish()
                {

                    moverse=true;
                }
            }.start();


            // Only the timer callbacks set espera and moverse, so nothing is drawn before the
            // first tick.
            if(espera)
            {

                //Pintamos la bola cuando inicializamos el juego
                paint.setColor(Color.GREEN);
                canvas.drawCircle(x, y, radio, paint);
            }


            //cuando la bola ya pase los 2 segundos podra mover libremente por la pantalla
            if(moverse)
            {
                //aqui empezaremos a chequear las colisiones
                chequearColision=true;

                //Pintamos la bola
                paint.setColor(Color.GREEN);
                canvas.drawCircle(x, y, radio, paint);

                //Colisionamos con las paredes Correctamente ya que se tiene en cuenta el tamaño de la bola
                //o sea su radio
                if(x>=(canvas.getWidth()-radio))
                {

                    velocidadX=-speed;

                }
                if(x<=radio)
                {

                    velocidadX=speed;

                }
                if(y>=(canvas.getHeight()-radio))
                {

                    velocidadY=-speed;

                }
                if(y<=radio)
                {

                    velocidadY=speed;

                }

                //Le sumamos la velocidad que cogera en X e Y
                x+=velocidadX;
                y+=velocidadY;

            }
        }
            /*************************************************************/
            //Aqui se centralizara todos los chequeos de colisiones
            /*************************************************************/
            double distanciaColision=Math.sqrt(Math.pow((x - juego.x), 2) + Math.pow((y - juego.y), 2));

            if(chequearColision)
            {
                // Overlap test: radio 40 against a player radius of 50 ends the game when the
                // centres are under 90 px apart.
                if (distanciaColision < radio + juego.radio) {

                    juego.fin();

                }
            }





    }

}
