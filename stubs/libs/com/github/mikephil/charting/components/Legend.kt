// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the chart's legend and
// description switches. This stand-in draws neither; its only user turns both off.
package com.github.mikephil.charting.components

class Legend {
    var isEnabled = true
}

class Description {
    var isEnabled = true
}
