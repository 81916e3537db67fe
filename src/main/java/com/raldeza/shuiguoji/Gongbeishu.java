package com.raldeza.shuiguoji;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Console tool: reads 2..N integers and prints their least common multiple.
 */
public class Gongbeishu {
    public static final int N = 10;//最大可容纳的数据个数

    public static void main(String[] args) throws Exception {
        Gongbeishu gbs = new Gongbeishu();
        int dNum = gbs.input("请确定数据的个数 (2<=N<=" +
                             N + ") : ", 2, N);
        int[] data = new int[dNum];

        for (int i = 0; i < dNum; i++) {
            data[i] = gbs.input("", 0, 0);
        }

        int commonMultiple = gbs.commonMultiple(data);
        gbs.output(data, commonMultiple);
    }

    //欧几里德算法:
    //对于给定整数 k 和 q，存在两个无穷数列 a_1 , a_2 ,...... 和 b_1 , b_2 ,...... 使得：
    //k = a_(i) q + b_(i)，其 0 <= b_(i) < q（1 <= i） 
    //那么 gcd（k , q） = gcd（b_(i) , b_(i + 1)）（2 <= i）
    public int basal(int u, int v) { //两者对调不影响结果
        // When the loop stops, b holds the gcd. basal(4,6): 4%6=4 gives a=6,b=4; 6%4=2 gives
        // a=4,b=2; 4%2=0 stops; 4/2*6=12.
        int a = u, b = v, temp = 0;

        while (b != 0) {
            temp = a % b;
            if (temp == 0) {
                break;
            }
            a = b;
            b = temp;
        }

        // b is 0 only when v is 0, giving 0. u is divided by b before multiplying, so only an
        // answer past Integer.MAX_VALUE wraps.
        temp = (b == 0) ? 0 : (u / b * v);
         
        return temp;
    }

    //分块求最小公倍数
    //递归
    public int commonMultiple(int[] numbers) {
        // Splits into halves, e.g. 5 numbers into 2 and 3, then combines the two results with
        // basal. A length of 0 throws at numbers[0].
        int len = numbers.length;

        if (len <= 2) {
            return (len == 1) ? numbers[0] :
                   this.basal(numbers[0], numbers[1]);
        } else {
            int[] temp1 = new int[len / 2];
            int[] temp2 = new int[len - temp1.length];

            System.arraycopy(numbers, 0, temp1, 0, temp1.length);
            System.arraycopy(numbers, temp1.length, temp2, 0, temp2.length);

            numbers = null;

            int val1 = this.commonMultiple(temp1);
            int val2 = this.commonMultiple(temp2);

            return basal(val1, val2);
        }
    }

    // One reader for every call, so lines that it has read ahead are not lost.
    private final BufferedReader buf = new BufferedReader(new InputStreamReader(System.in));

    public int input(String inStr, int min, int max) {
        int num = 0;

        while (true) {
            System.out.print(inStr);
            try {
                num = Integer.parseInt(buf.readLine().trim());
            } catch (NumberFormatException nfe) {
                System.out.println("输入错误...");
                continue;
            } catch (IOException ioe) {
                System.out.println(ioe);
                System.exit(0);
            }
            // min == max turns off the range check; main passes 0,0 so any int is accepted as
            // data.
            if (min == max) {
                break;
            }
            if (num >= min && num <= max) {
                break;
            } else {
                System.out.println("输入错误...");
            }
        }
        return num;
    }

    public void output(int[] data, int commonMultiple) {
        System.out.print("[");
        for (int i = 0; i < data.length; i++) {
            System.out.print((data[i] + ","));
        }
        // The backspace overwrites the trailing comma on consoles that honor it.
        System.out.println("\b] 的最小公倍数是 " + commonMultiple);
    }

}
