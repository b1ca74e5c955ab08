package com.galnedex.wallet.utils
