// Stand-in for the outside type x5.x_2, which can't be had here: a bare class that is an f_2.
package x5

import f5.f_2

class x_2 : f_2
