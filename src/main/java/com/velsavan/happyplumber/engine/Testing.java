/*
 * A console loop for manual play. It builds a PlumberModel from a 3-by-4 table of two-digit codes,
 * then repeatedly prints the table, reads two integers as a touch and prints the resulting status.
 * On PATH_FOUNDED it also prints each path step's coordinates and tube kind. The loop never exits.
 */
package com.velsavan.happyplumber.engine;

import java.util.ArrayList;
import java.util.Scanner;

public class Testing {

    public static void main(String[] args) {
        int[][] sampleTubes = {{52,23,23}, {11,10,11}, {21,23,60}};
        int[][] table = {{11,21,21,21},{51,41,41,63},{11,21,21,11}};
        Scanner sc = new Scanner(System.in);
        PlumberModel model = new PlumberModel(table, 3, 4);
        while(true){
            model.printGameTable();
            int x = sc.nextInt();
            int y = sc.nextInt();
            TouchStatus status = model.makeTouch(x,y);
            System.out.println(status);
            if(status == TouchStatus.PATH_FOUNDED){
                ArrayList<WaterPath> path = model.getPath();
                for (WaterPath w: path){
                    System.out.println(w.x + " " + w.y+" "+w.tube);
                }
            }
        }
    }
}
