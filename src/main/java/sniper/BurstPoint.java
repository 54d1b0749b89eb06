/*
 * Holds one explosion position with a frame counter that starts at zero.
 */
package sniper;

final class BurstPoint{
  int x, y;
  int cnt;
  BurstPoint(int x, int y){
    this.x = x;
    this.y = y;
  }
}
